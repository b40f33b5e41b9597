/*
 * Gathers what a trip route screen shows: an optional header, the ordered legs, a call to action,
 * a footer banner, and the proposal and ride identifiers.
 */
package via.rider.features.trip_details.model

import via.rider.frontend.entity.ride.RideStatus

/**
 * Only legs and rideId have no default and must be passed, although rideId may be null;
 * canShowRoute defaults to false.
 */
data class TripRouteUIModel(
    val header: TripRouteHeaderUIModel? = null,
    val legs: List<TripRouteLegUIModel>,
    val cta: TripRouteCallToActionUIModel? = null,
    val footerBanner: TripRouteFooterBannerUIModel? = null,
    val proposalUuid: String? = null,
    val canShowRoute: Boolean = false,
    val rideId: Long?,
    val rideStatus: RideStatus? = null,
)

data class TripRouteHeaderUIModel(val etaLabel: String?, val eta: String?, val dateLabel: String?, val date: String?)

data class TripRouteCallToActionUIModel(
    val buttonText: String?,
    val buttonSubText: String?,
    val type: String?,
    val deeplink: String?,
    val url: String?,
    val proposalId: Long?,
    val externalId: String?,
)

data class TripRouteFooterBannerUIModel(val message: String, val imageUrl: String?)
