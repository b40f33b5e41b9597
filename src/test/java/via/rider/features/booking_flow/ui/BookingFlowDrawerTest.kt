/*
 * Renders the booking drawer's four preview entry points side by side and counts the titles, ride
 * options and loading indicator they contribute. It then renders the drawer from previewState with
 * a toggle callback, to check its initial focus and that a click on "Switch view" reaches the
 * callback exactly once.
 */
package via.rider.features.booking_flow.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookingFlowDrawerTest {
    @get:Rule val rule = createComposeRule()

    @Test fun previewEntryPointsRender() {
        rule.setContent {
            Column {
                BookingFlowDrawerDefaultPreview.invoke()
                BookingFlowDrawerContentPreview.invoke()
                LoadingDrawerPreview.invoke()
                BookingFlowDrawerEmptyPreview.invoke()
            }
        }
        // Drawer (1), content (2) and preview (4) show the entry point's title; only 2 has options.
        rule.onAllNodesWithText("Book a ride").assertCountEquals(3)
        rule.onAllNodesWithText("Shared ride").assertCountEquals(1)
        rule.onAllNodesWithText("Private ride").assertCountEquals(1)
        // None of the previews shows the "Switch view" row, whereas the drawer built below with
        // onToggleState does.
        rule.onNodeWithText("Switch view").assertDoesNotExist()
        // The loading preview contributes both an indeterminate progress indicator and the
        // "Loading…" text.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        rule.onNodeWithText("Loading…").assertExists()
    }

    @Test fun toggleRowShowsAndCallsBack() {
        var toggled = 0
        rule.setContent { BookingFlowDrawer(previewState(), onToggleState = { toggled++ }) }
        // The title node holds focus as soon as the drawer first composes.
        rule.onNodeWithText("Book a ride").assertIsFocused()
        rule.onNodeWithText("Switch view").performClick()
        // One click on the row invokes onToggleState once.
        assertEquals(1, toggled)
    }
}
