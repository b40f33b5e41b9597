/*
 * A preview entry that renders the content body on its own, without the drawer, using the sample
 * options.
 */
package via.rider.features.booking_flow.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import via.rider.features.booking_flow.usecases.BookingFlowEntrypoint

/**
 * previewState has a blank title, so the BookingFlowStarted title is shown above the two options.
 */
object BookingFlowDrawerContentPreview {
    @Composable
    fun invoke() {
        // A null onToggleState supplies no toggle callback. The FocusRequester isn't remembered,
        // so each recomposition gets a new one.
        BookingFlowDrawerContent(
            state = previewState(),
            focusRequester = FocusRequester(),
            entrypoint = BookingFlowEntrypoint.BookingFlowStarted,
            onToggleState = null,
        )
    }
}
