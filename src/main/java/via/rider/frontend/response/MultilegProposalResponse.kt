/*
 * Response model for a multi-leg proposal: ride id, route legs, headers, call to action and footer
 * banner. Every field may be null and defaults to null, including canShowRoute. Here canShowRoute
 * therefore has three values, while TripRouteUIModel keeps a plain Boolean that defaults to false.
 */
package via.rider.frontend.response

import via.rider.frontend.entity.directions.Leg
import via.rider.frontend.entity.directions.TimeInfo

data class ProposalHeader(val label: String? = null, val text: String? = null, val time: TimeInfo? = null)

data class CallToAction(
    val buttonText: String? = null,
    val type: String? = null,
    val packageName: String? = null,
    val url: String? = null,
)

data class FooterBanner(val message: String? = null, val icon: String? = null)

data class MultilegProposalResponse(
    val rideId: Long? = null,
    val legs: List<Leg>? = null,
    val requestedDropoffTitle: String? = null,
    val scheduledHeader: ProposalHeader? = null,
    val etaHeader: ProposalHeader? = null,
    val callToAction: CallToAction? = null,
    val footerBanner: FooterBanner? = null,
    val canShowRoute: Boolean? = null,
)
