/*
 * Entry points of the booking flow, each with its title resource; BookingFlowStarted is the only
 * one and the drawer's default.
 */
package via.rider.features.booking_flow.usecases

import androidx.annotation.StringRes
import ridewithvia.mob.mogocfsamobile.R

// Where the booking flow drawer was opened from; titleRes is the title shown for it.
sealed class BookingFlowEntrypoint(@StringRes val titleRes: Int) {
    data object BookingFlowStarted : BookingFlowEntrypoint(R.string.booking_flow_title)
}
