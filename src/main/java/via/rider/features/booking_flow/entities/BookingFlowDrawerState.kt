/*
 * The two states of the booking flow drawer: loading with a message resource id, or content with a
 * title and option texts.
 */
package via.rider.features.booking_flow.entities

import androidx.annotation.StringRes

sealed class BookingFlowDrawerState {
    data class Loading(@StringRes val messageRes: Int) : BookingFlowDrawerState()

    data class Content(val title: String, val options: List<String>) : BookingFlowDrawerState()
}
