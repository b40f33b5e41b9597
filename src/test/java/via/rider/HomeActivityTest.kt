package via.rider

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.espresso.Espresso
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import via.rider.activities.HomeActivity

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    // As on a phone: out of touch mode, Compose would focus the first field on start.
    init { InstrumentationRegistry.getInstrumentation().setInTouchMode(true) }

    @get:Rule val rule = createAndroidComposeRule<HomeActivity>()

    private fun node(text: String) = rule.onNodeWithText(text)
    private fun field(origin: Boolean = true) = rule.onNodeWithTag(if (origin) "origin_field" else "destination_field")
    private fun back() {
        rule.waitForIdle() // lets the drawer settle: back only collapses it at FullScreen
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
    }
    private fun assertCollapsed() {
        node("Ride").assertIsDisplayed()
        node("Set on map").assertDoesNotExist()
        field().assertIsNotFocused()
    }

    @Test fun startShowsFieldsAndSubServiceChips() {
        field().assertIsDisplayed()
        field(false).assertIsDisplayed()
        node("Accessible").assertIsDisplayed()
        node("Shuttle").performClick().assertIsSelected()
        node("Ride").assertIsNotSelected()
    }

    @Test fun focusExpandsUntilBackArrowOrSetOnMap() {
        field().performClick()
        node("Choose pickup").assertIsDisplayed()
        node("Ride").assertDoesNotExist()
        rule.onNodeWithContentDescription("Back").performClick()
        assertCollapsed()
        field(false).performClick()
        node("Choose destination").assertIsDisplayed()
        node("Set on map").performClick()
        assertCollapsed()
        field(false).assertIsNotFocused()
    }

    @Test fun systemBackCollapsesElseAsksToExit() {
        val activity = rule.activity
        field().performClick()
        back()
        assertCollapsed()
        back()
        node("Do you wish to exit?").assertIsDisplayed()
        Espresso.pressBack() // not cancelable
        node("Do you wish to exit?").assertIsDisplayed()
        node("No").performClick()
        node("Do you wish to exit?").assertDoesNotExist()
        assertFalse(activity.isFinishing)
        back()
        node("Yes").performClick()
        assertTrue(activity.isFinishing)
    }

    // Robolectric's ShadowGeocoder feeds only the listener overload of getFromLocationName; the
    // blocking one times out (15 s) with no suggestions, so the query stays Loading until then.
    @Config(qualifiers = "h900dp")
    @Test fun queryShowsLoadingThenRecentPlacesAndSizesDrawer() {
        val prefs = rule.activity.getSharedPreferences("via_rider", 0)
        prefs.edit().putString("home_search_recent_places", "Main St\tA\nMarket Sq\tB\nMaple Rd\tC\nOak Ave\tD").commit()
        fun top() = field().fetchSemanticsNode().positionInRoot.y
        val initial = top()
        field().performClick()
        field().performTextInput("ma")
        rule.onNodeWithContentDescription("Back").performClick()
        // Collapsed drawer rows: Initial 1, Loading 2, Results of 3 places 2.5 (56 dp each, mdpi).
        assertEquals(initial - 56, top(), 1f)
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Main St").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(initial - 84, top(), 1f)
        node("Market Sq").assertExists()
        node("Maple Rd").assertDoesNotExist()
        field().performClick()
        node("Oak Ave").assertDoesNotExist()
        node("Maple Rd").performClick()
        assertTrue(prefs.getString("home_search_recent_places", "")!!.startsWith("Maple Rd\tC\nMain St"))
        field().performTextClearance()
        node("Main St").assertDoesNotExist()
    }
}
