/*
 * A latitude and longitude pair; both default to 0.0.
 */
package via.rider.frontend.entity.location

data class LatLng(val lat: Double = 0.0, val lng: Double = 0.0)
