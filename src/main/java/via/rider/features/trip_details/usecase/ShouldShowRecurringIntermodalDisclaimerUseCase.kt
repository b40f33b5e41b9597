/*
 * Decides whether to show the recurring intermodal disclaimer using only the ride series and the
 * route legs.
 */
package via.rider.features.trip_details.usecase

import javax.inject.Inject
import via.rider.activities.multileg.MultiLegType
import via.rider.features.trip_details.model.TripRouteLegs
import via.rider.features.trip_details.model.TripRoutePublicTransportLegUIModel
import via.rider.features.trip_details.model.TripRouteViaLegUIModel
import via.rider.frontend.entity.ride.recurring.RecurringType

/**
 * execute gives true only when a series is given, some TripRouteViaLegUIModel leg has the type
 * MultiLegType.VIA.type, and some leg is a public transport leg. An empty leg list gives false.
 */
class ShouldShowRecurringIntermodalDisclaimerUseCase @Inject constructor() {
    // A recurring series whose route joins a Via ride with public transport.
    suspend fun execute(series: RecurringType?, tripRouteLegs: TripRouteLegs): Boolean =
        series != null &&
            tripRouteLegs.legs.any { it is TripRouteViaLegUIModel && it.type == MultiLegType.VIA.type } &&
            tripRouteLegs.legs.any { it is TripRoutePublicTransportLegUIModel }
}
