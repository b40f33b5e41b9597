/*
 * A preview of the whole drawer on its defaults: an empty content state, so only the entry point's
 * title shows.
 */
package via.rider.features.booking_flow.ui

import androidx.compose.runtime.Composable

object BookingFlowDrawerDefaultPreview {
    @Composable
    fun invoke() {
        // No arguments are passed, so BookingFlowDrawer runs on its own default parameters.
        BookingFlowDrawer()
    }
}
