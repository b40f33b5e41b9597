/*
 * Previews the loading body on its own, without the drawer: a progress indicator above the focused
 * loading message.
 */
package via.rider.features.booking_flow.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import ridewithvia.mob.mogocfsamobile.R
import via.rider.features.booking_flow.entities.BookingFlowDrawerState

object LoadingDrawerPreview {
    /**
     * LoadingDrawer is called directly, so nothing around it comes from PlexDrawer.
     */
    @Composable
    fun invoke() {
        // The Loading state carries a string resource id rather than text. The FocusRequester here
        // is also recreated on every recomposition.
        LoadingDrawer(
            state = BookingFlowDrawerState.Loading(R.string.loading),
            focusRequester = FocusRequester(),
        )
    }
}
