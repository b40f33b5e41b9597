/*
 * Previews the whole drawer in its empty content state through BookingFlowDrawerPreview, so it
 * shows the entry point's title with no options and no toggle row.
 */
package via.rider.features.booking_flow.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

object BookingFlowDrawerEmptyPreview {
    @Composable
    fun invoke() {
        // Supplies emptyState() where the content call uses previewState(), with an unremembered
        // FocusRequester.
        BookingFlowDrawerPreview(
            state = emptyState(),
            focusRequester = FocusRequester(),
        )
    }
}
