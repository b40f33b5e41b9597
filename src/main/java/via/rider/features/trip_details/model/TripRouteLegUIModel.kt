/*
 * Describes the legs of a trip route for display: walking legs, ride legs
 * (TripRouteViaLegUIModel), public transport legs and a final end entry. All of them implement one
 * sealed interface, so a when over a leg must cover every kind declared in this module.
 * TripRouteLegs wraps an ordered list of legs. A public transport leg nests its lines, and each
 * line nests its stops.
 */
package via.rider.features.trip_details.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import via.rider.frontend.entity.directions.AlternativeLine
import via.rider.frontend.entity.location.LatLng
import via.rider.frontend.entity.ride.RideStatus

sealed interface TripRouteLegUIModel

data class TripRouteLegs(val legs: List<TripRouteLegUIModel>) {
    companion object {
        /**
         * toList makes a copy, so later changes to a mutable list the caller passed in do not
         * reach the wrapper.
         */
        fun create(legs: List<TripRouteLegUIModel>): TripRouteLegs = TripRouteLegs(legs.toList())
    }
}

data class TripRouteWalkingLegUIModel(
    val message: String?,
    val footer: String?,
    val isShortConnection: Boolean = false,
    val shortConnectionText: String? = null,
    val onImLateClick: (() -> Unit)? = null,
    val polyline: List<LatLng> = emptyList(),
) : TripRouteLegUIModel

/**
 * icon must be a drawable resource id. Fields without defaults must be given; the optional time,
 * driver, location and flag fields default to null or false, and the callback defaults to none.
 */
data class TripRouteViaLegUIModel(
    @DrawableRes val icon: Int,
    val type: String?,
    val pickupTimestamp: String?,
    val destinationTitle: String?,
    val rideStatus: RideStatus?,
    val allowShowingMicrotransitTripOptions: Boolean,
    val allowShowingImLateOption: Boolean,
    val canChangePassengersAndLuggageInWfr: Boolean,
    val dropoffTimestamp: String? = null,
    val legSecInstruction: String? = null,
    val isRealTime: Boolean = false,
    val isShortConnection: Boolean = false,
    val shortConnectionText: String? = null,
    val highDemand: Boolean = false,
    val onImLateClick: (() -> Unit)? = null,
    val driverDetailsUiModel: DriverDetailsUiModel? = null,
    val passengers: Int? = null,
    val pickupLatLng: LatLng? = null,
    val dropoffLatLng: LatLng? = null,
    val pickupTimestampMillis: Long? = null,
    val qrCodeAvailable: Boolean = false,
) : TripRouteLegUIModel

/**
 * lineColor keeps the raw colour text, while each Line holds a resolved colour int of the kind
 * LineColorMapper.map produces. departureTimes defaults to an empty string, not to null.
 */
data class TripRoutePublicTransportLegUIModel(
    val legIndex: Int,
    @DrawableRes val icon: Int,
    val lines: List<Line>,
    val availableLines: List<AlternativeLine> = emptyList(),
    val availableLinesAfterPickupTime: List<AlternativeLine> = emptyList(),
    val finalDestination: String? = null,
    val dropoffTitle: String? = null,
    val destinationTitle: String? = null,
    val type: String? = null,
    val departureTimes: String = "",
    val isShortConnection: Boolean = false,
    val shortConnectionText: String? = null,
    val polyline: List<LatLng>? = null,
    val lineColor: String? = null,
    val pickupLatLng: LatLng? = null,
    val dropoffLatLng: LatLng? = null,
    val legSecInstruction: String? = null,
) : TripRouteLegUIModel {
    data class Line(
        val header: String?,
        @ColorInt val color: Int,
        val stops: List<Stop>,
        val pickupTitle: String?,
        val isLiveEta: Boolean,
        val pickupEta: String?,
        val pickupTimestamp: String?,
    ) {
        /**
         * A stop must have a name; its location may be null.
         */
        data class Stop(val name: String, val location: LatLng?)
    }
}

data class TripRouteEndLegUIModel(val title: String) : TripRouteLegUIModel
