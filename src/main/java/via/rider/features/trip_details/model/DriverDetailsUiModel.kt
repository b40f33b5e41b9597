/*
 * Driver, vehicle and phone details shown for a ride leg; every field except the phone-masking
 * flag may be null.
 */
package via.rider.features.trip_details.model

import via.rider.frontend.entity.ride.RideSupplier

data class DriverDetailsUiModel(
    val driverName: String?,
    val driverImage: String?,
    val vanModel: String?,
    val vanColor: String?,
    val plateNumber: String?,
    val isMaskedDriverPhone: Boolean,
    val driverPhone: String?,
    val rideSupplier: RideSupplier?,
)
