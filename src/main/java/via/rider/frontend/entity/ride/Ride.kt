/*
 * Data types for a ride and its parts: status, supplier, driver, vehicle, pickup and dropoff with
 * their locations, and RideDetails, which ties them to a ride id. Nested objects such as the
 * driver, contact, vehicle and ride info default to empty instances rather than null, so they can
 * be read without null checks. The other fields default to null or false.
 */
package via.rider.frontend.entity.ride

import via.rider.frontend.entity.location.LatLng

enum class RideStatus { PROPOSED, ACCEPTED, BOARDED, COMPLETED, CANCELLED, NO_SHOW }

data class RideSupplier(val name: String? = null)

data class PersonName(val givenNames: List<String> = emptyList(), val familyName: String? = null)

data class RideLocation(
    val description: String? = null,
    val shortDescription: String? = null,
    val cornerShortDescription: String? = null,
    val latlng: LatLng? = null,
)

/** Times in epoch seconds. */
data class Pickup(
    val location: RideLocation? = null,
    val etaTime: Double? = null,
    val etaDescription: String? = null,
    val internalEta: Long? = null,
)

data class Dropoff(val location: RideLocation? = null, val etaTime: Double? = null)

data class Contact(val phone: String? = null)

data class DriverInfo(val name: PersonName? = null, val imageLink: String? = null, val contact: Contact = Contact())

data class VanInfo(
    val vanModel: String? = null,
    val vanDescriptionSecond: String? = null,
    val plateNumberStr: String? = null,
    val qrCode: String? = null,
)

data class RideInfo(
    val header: String? = null,
    val pickup: Pickup? = null,
    val dropoff: Dropoff? = null,
    val driverInfo: DriverInfo = DriverInfo(),
    val vanInfo: VanInfo = VanInfo(),
    val passengers: Int? = null,
)

data class RideDetails(val rideId: Long? = null, val rideInfo: RideInfo = RideInfo(), val isShowMaskedPhone: Boolean = false)
