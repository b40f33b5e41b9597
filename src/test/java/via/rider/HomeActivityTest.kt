/*
 * Drives the home activity under Robolectric through its Compose semantics tree. It covers the
 * origin and destination fields found by test tag, the service chips, and the search drawer that
 * expands when a field gains focus. It also covers back handling, which collapses the drawer or
 * asks to exit, and the suggestion list fed by a geocoder and by recent places in shared
 * preferences. Helpers find nodes by text or tag and send system back through the activity's
 * dispatcher after waiting for idle. The collapsed state is recognised by the Ride chip being
 * shown, "Set on map" being absent and the origin field being unfocused.
 */
package via.rider

import android.location.Address
import android.location.Geocoder
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotFocused
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.espresso.Espresso
import androidx.test.platform.app.InstrumentationRegistry
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import via.rider.activities.HomeActivity
import via.rider.features.home_search_screen.model.SuggestionsState
import via.rider.features.home_search_screen.viewmodel.SuggestionsListViewModel

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    // As on a phone: out of touch mode, Compose would focus the first field on start.
    init { InstrumentationRegistry.getInstrumentation().setInTouchMode(true) }

    @get:Rule val rule = createAndroidComposeRule<HomeActivity>()

    private fun node(text: String) = rule.onNodeWithText(text)
    private fun field(origin: Boolean = true) = rule.onNodeWithTag(if (origin) "origin_field" else "destination_field")
    private fun back() {
        rule.waitForIdle() // lets the drawer settle: back only collapses it at FullScreen
        // The call goes through onBackPressedDispatcher, so the back callbacks registered by the
        // activity handle it exactly as a hardware back would.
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
        // Clicking Shuttle selects it and leaves Ride unselected, so only one chip is selected at
        // a time.
        node("Shuttle").performClick().assertIsSelected()
        node("Ride").assertIsNotSelected()
    }

    @Test fun focusExpandsUntilBackArrowOrSetOnMap() {
        // Focusing the origin field expands the drawer: its "Choose pickup" title appears and the
        // chip row leaves the tree until the drawer collapses again.
        field().performClick()
        node("Choose pickup").assertIsDisplayed()
        node("Ride").assertDoesNotExist()
        rule.onNodeWithContentDescription("Back").performClick()
        assertCollapsed()
        field(false).performClick()
        node("Choose destination").assertIsDisplayed()
        // "Set on map" collapses the drawer and also drops focus from the destination field that
        // opened it.
        node("Set on map").performClick()
        assertCollapsed()
        field(false).assertIsNotFocused()
    }

    @Test fun systemBackCollapsesElseAsksToExit() {
        val activity = rule.activity
        field().performClick()
        // The first back collapses the expanded drawer; the second, with nothing left to collapse,
        // opens the exit dialog.
        back()
        assertCollapsed()
        back()
        node("Do you wish to exit?").assertIsDisplayed()
        // The dialog survives a system back, "No" closes it without finishing the activity, and
        // after a third back "Yes" finishes it.
        Espresso.pressBack() // not cancelable
        node("Do you wish to exit?").assertIsDisplayed()
        node("No").performClick()
        node("Do you wish to exit?").assertDoesNotExist()
        assertFalse(activity.isFinishing)
        back()
        node("Yes").performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * A 900 dp tall screen fixes the layout against which the drawer's height changes below are
     * measured.
     */
    @Config(qualifiers = "h900dp")
    @Test fun queryShowsGeocoderAndRecentResultsAndSizesDrawer() {
        val prefs = rule.activity.getSharedPreferences("via_rider", 0)
        // Recent places are stored as newline-separated entries whose first tab-separated field is
        // the shown name: here "Main St" then "Oak Ave".
        prefs.edit().putString("home_search_recent_places", "Main St\tA\nOak Ave\tD").commit()
        val vm = ViewModelProvider(rule.activity)[SuggestionsListViewModel::class.java]
        // The view model's private geocoder is read by reflection so that its Robolectric shadow
        // can be primed with fixed addresses.
        val geocoder = vm.javaClass.getDeclaredField("geocoder").apply { isAccessible = true }.get(vm) as Geocoder
        fun address(name: String) = Address(Locale.US).apply { featureName = name; setAddressLine(0, "$name 1") }
        shadowOf(geocoder).setFromLocation(listOf(address("Mall"), address("Marina")))
        val states = mutableListOf<SuggestionsState>()
        // The Unconfined dispatcher runs the collector as soon as each state is emitted, so
        // short-lived states such as Loading are captured too.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { vm.suggestionsState.collect { states += it } }
        // top() is the origin field's y position in root pixels; it moves up as the collapsed
        // drawer grows to show more suggestion rows.
        fun top() = field().fetchSemanticsNode().positionInRoot.y
        val initial = top()
        field().performClick()
        // "ma" yields the geocoder's Mall and Marina plus the recent "Main St", three places; "Oak
        // Ave" is not listed for it.
        field().performTextInput("ma")
        rule.onNodeWithContentDescription("Back").performClick()
        assertEquals(listOf(SuggestionsState.Initial, SuggestionsState.Loading), states.take(2))
        // Collapsed drawer rows (56 dp each, mdpi): Initial 1, Results of 3 places 2.5, of 2 places 2.
        assertEquals(initial - 84, top(), 1f)
        node("Mall").assertExists()
        node("Marina").assertExists()
        node("Main St").assertExists()
        field().performClick()
        node("Oak Ave").assertDoesNotExist()
        node("Main St").performClick()
        // After "Main St" is picked, it is still stored first, ahead of "Oak Ave".
        assertTrue(prefs.getString("home_search_recent_places", "")!!.startsWith("Main St\tA\nOak Ave"))
        shadowOf(geocoder).setFromLocation(listOf(address("Oakland")))
        // Clearing the text removes the geocoder results; the geocoder is now primed with Oakland
        // alone for the next query.
        field().performTextClearance()
        node("Mall").assertDoesNotExist()
        field().performTextInput("oak")
        rule.onNodeWithContentDescription("Back").performClick()
        node("Oak Ave").assertExists()
        // "oak" yields Oakland plus recent "Oak Ave", two places: 2 rows instead of 1 raise the
        // field by 56 px.
        assertEquals(initial - 56, top(), 1f)
        // The collector runs in its own scope outside the rule, so it is cancelled here.
        collecting.cancel()
    }
}
