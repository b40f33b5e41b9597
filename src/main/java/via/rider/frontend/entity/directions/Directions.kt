/*
 * Data types for the directions of a multi-leg route. Each Leg holds its line, titles, times,
 * coordinates, path, stops, live vehicle data, alternative lines and labels. Every field has a
 * default, so any of them can be left out when an instance is built.
 */
package via.rider.frontend.entity.directions

import via.rider.frontend.entity.location.LatLng

/** A point in time; [timestamp] in epoch seconds. */
data class TimeInfo(val timestamp: Double? = null)

data class Stop(val name: String? = null, val location: LatLng? = null)

data class LiveVehicleData(val isRealTime: Boolean = false)

data class Trip(val plannedDepartureTs: Double? = null)

data class AlternativeLine(val trip: Trip? = null)

/**
 * alternativeLinesAfterPickupTime defaults to an empty list and cannot be null, unlike
 * alternativeLines and the other lists, which default to null.
 */
data class Leg(
    val type: String? = null,
    val lineName: String? = null,
    val lineColor: String? = null,
    val legInstructions: String? = null,
    val legDescription: String? = null,
    val legSecInstructions: String? = null,
    val destinationTitle: String? = null,
    val dropoffTitle: String? = null,
    val finalDestination: String? = null,
    val isShortConnection: Boolean = false,
    val pickupTime: TimeInfo? = null,
    val dropoffTime: TimeInfo? = null,
    val pickupLatLng: LatLng? = null,
    val dropoffLatLng: LatLng? = null,
    val polyline: List<LatLng>? = null,
    val stops: List<Stop>? = null,
    val liveVehicleData: List<LiveVehicleData>? = null,
    val alternativeLines: List<AlternativeLine>? = null,
    val alternativeLinesAfterPickupTime: List<AlternativeLine> = emptyList(),
    val labels: List<String>? = null,
)
