package via.rider.features.trip_details.mapper

import android.content.Context
import ridewithvia.mob.mogocfsamobile.R
import via.rider.ViaRiderApplication
import via.rider.activities.multileg.MultiLegType
import via.rider.activities.multileg.MultiLegTypeMapper
import via.rider.common.PersonNameUseCase
import via.rider.features.flexity_reader.FlexityReaderConfigRepository
import via.rider.features.heartbeat.HeartbeatInfoRepository
import via.rider.features.proposal.mapper.LineColorMapper
import via.rider.features.proposal.model.LegLabel
import via.rider.features.trip_details.model.DriverDetailsUiModel
import via.rider.features.trip_details.model.TripRouteCallToActionUIModel
import via.rider.features.trip_details.model.TripRouteEndLegUIModel
import via.rider.features.trip_details.model.TripRouteFooterBannerUIModel
import via.rider.features.trip_details.model.TripRouteHeaderUIModel
import via.rider.features.trip_details.model.TripRouteLegUIModel
import via.rider.features.trip_details.model.TripRouteLegs
import via.rider.features.trip_details.model.TripRoutePublicTransportLegUIModel
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.trip_details.model.TripRouteViaLegUIModel
import via.rider.features.trip_details.model.TripRouteWalkingLegUIModel
import via.rider.features.trip_details.usecase.ShouldShowRecurringIntermodalDisclaimerUseCase
import via.rider.frontend.entity.directions.AlternativeLine
import via.rider.frontend.entity.directions.Leg
import via.rider.frontend.entity.ride.RideDetails
import via.rider.frontend.entity.ride.RideInfo
import via.rider.frontend.entity.ride.RideStatus
import via.rider.frontend.entity.ride.RideStatus.ACCEPTED
import via.rider.frontend.entity.ride.RideStatus.BOARDED
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.frontend.entity.ride.recurring.RecurringType
import via.rider.frontend.response.MultilegProposalResponse
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.util.RelativeDateTimeUtils
import via.rider.util.TimeFormatUtils

/**
 * Keeps no mutable state of its own. Each result comes from the call arguments and the five
 * injected collaborators, which are queried again on every mapping.
 */
class TripRouteMapper(
    private val getPersonNameUseCase: PersonNameUseCase,
    private val heartbeatInfoRepository: HeartbeatInfoRepository,
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
    private val flexityReaderConfigRepository: FlexityReaderConfigRepository,
    private val shouldShowRecurringIntermodalDisclaimerUseCase: ShouldShowRecurringIntermodalDisclaimerUseCase
) {

    /**
     * Both values are fetched before they are combined, so the config is loaded even when the
     * toggle is off. The option is allowed only when both are true.
     */
    private suspend fun canChangePassengersAndLuggageInWfr(): Boolean {
        val isPlusOneTypesEnabled = localFeatureToggleRepository.isPlusOneTypesEnabled()
        // A missing or failed reader config leaves the option enabled
        val isEnabledInConfig = flexityReaderConfigRepository.loadConfig().getOrNull()?.features?.enabled ?: true
        return isPlusOneTypesEnabled && isEnabledInConfig
    }

    /**
     * getOrNull keeps the last leg, or a missing legs list, from throwing on index + 1.
     */
    private fun isNextLegVia(
        index: Int,
        response: MultilegProposalResponse
    ): Boolean {
        return response.legs?.getOrNull(index + 1)?.type == MultiLegType.VIA.type
    }

    /**
     * Only BOARDED and ACCEPTED produce text. Once boarded it uses the short drop-off description.
     * While accepted it prefers the corner short description and falls back to the full
     * description. Any other status returns null, which leaves mapIntermodalRide without a
     * destination title.
     */
    private fun getDropoffDescription(
        rideInfo: RideInfo,
        rideState: RideStatus
    ): String? = when (rideState) {
        BOARDED -> rideInfo.dropoff?.location?.shortDescription
        ACCEPTED -> rideInfo.dropoff?.location?.cornerShortDescription ?: rideInfo.dropoff?.location?.description
        else -> null
    }

    /**
     * For BOARDED this returns the drop-off ETA inside the ride_eta string, which is the same text
     * mapBoardedRide builds inline. For ACCEPTED it returns the pickup ETA. Other statuses give
     * null.
     */
    private fun getPickupEtaText(
        rideInfo: RideInfo,
        rideState: RideStatus
    ): String? = when (rideState) {
        BOARDED -> rideInfo.dropoff?.etaTime?.let {
            ViaRiderApplication.getInstance().getAppResources()
                .getString(R.string.ride_eta, TimeFormatUtils.formatTime(it.toLong()))
        }
        ACCEPTED -> {
            // An empty etaDescription counts as missing. The code then formats etaTime and falls
            // back to internalEta when etaTime is absent, and returns null when neither exists.
            // hasPickupEta uses the same test, so only the description path is flagged as real
            // time.
            if (!rideInfo.pickup?.etaDescription.isNullOrEmpty()) {
                rideInfo.pickup?.etaDescription
            } else {
                (rideInfo.pickup
                    ?.etaTime
                    ?.toLong()
                    ?: rideInfo.pickup?.internalEta)
                    ?.let { TimeFormatUtils.formatTime(it) }
            }
        }

        else -> null
    }

    /**
     * Joins the planned departure times of at most the first two alternative lines with ", ". For
     * example, lines leaving at 10:05, 10:20 and 10:35 give "10:05, 10:20". An empty list gives an
     * empty string, and lines without a planned departure add nothing.
     */
    private fun formatDepartureTimes(lines: List<AlternativeLine>): String {
        val stringBuilder = StringBuilder()
        // subList returns a view of up to two items, and coerceAtMost keeps the end index within
        // the size, so lists of length 0 or 1 do not throw.
        lines.subList(0, 2.coerceAtMost(lines.size))
            .forEachIndexed { index, alternativeLine ->
                alternativeLine.trip?.plannedDepartureTs?.let { ts ->

                    stringBuilder.append(TimeFormatUtils.formatTime(ts.toLong()))

                    // With two lines, the separator follows index 0 only. With one line,
                    // minOf(...) - 1 is 0, so no separator is written.
                    if (index < minOf(2, lines.size) - 1) {
                        stringBuilder.append(", ")
                    }
                }

            }.run {
                // run is inline, so this return exits formatDepartureTimes itself with the built
                // string.
                return stringBuilder.toString()
            }
    }

    /**
     * Builds a public-transport leg that holds exactly one Line made from the leg's own data. The
     * alternative lines are passed through, along with their formatted departure times.
     */
    private fun mapPublicTransportLeg(
        context: Context,
        leg: Leg,
        legIndex: Int,
        previousLegIsWalking: Boolean
    ): TripRouteLegUIModel {
        val type = leg.type
        // When a walking leg comes first, mapLeg gives that walk the next leg's short-connection
        // flag, so this leg shows the label only when no walk precedes it. Without the check, the
        // label would appear twice.
        val isShortConnection = !previousLegIsWalking && leg.isShortConnection
        val shortConnectionText =  if (!previousLegIsWalking && leg.isShortConnection) {
            context.getString(R.string.short_connection)
        } else null
        val icon = MultiLegTypeMapper.map(leg.type)
        val header = leg.lineName
        val color = LineColorMapper.map(leg.lineColor)
        val pickupTitle = leg.legDescription
        // Live only when the first live-vehicle entry says real time. A null or empty list gives
        // false.
        val isLiveEta = leg.liveVehicleData?.firstOrNull()?.isRealTime == true
        // A live ETA is shown relative to now, and a scheduled one as a clock time (see
        // formatEta).
        val pickupEta = leg.pickupTime?.timestamp?.let { formatEta(isLiveEta, it.toLong(), context) }
        // This field is filled from the drop-off time, not the pickup time.
        val pickupTimestamp = leg.dropoffTime?.timestamp?.let { TimeFormatUtils.formatTime(it.toLong()) }
        // A stop with a null name becomes an empty string, and a missing stop list becomes an
        // empty list, so the UI always gets a list.
        val stops = (leg.stops?.map { TripRoutePublicTransportLegUIModel.Line.Stop(it.name ?: "", it.location) } ?: emptyList())

        return TripRoutePublicTransportLegUIModel(
            legIndex,
            icon,
            lines = listOf(
                TripRoutePublicTransportLegUIModel.Line(
                    header,
                    color,
                    stops,
                    pickupTitle,
                    isLiveEta,
                    pickupEta,
                    pickupTimestamp
                )
            ),
            availableLines = leg.alternativeLines ?: emptyList(),
            availableLinesAfterPickupTime = leg.alternativeLinesAfterPickupTime,
            finalDestination = leg.finalDestination,
            dropoffTitle = leg.dropoffTitle,
            destinationTitle = leg.destinationTitle,
            type = type,
            departureTimes = formatDepartureTimes(leg.alternativeLinesAfterPickupTime),
            isShortConnection = isShortConnection,
            shortConnectionText = shortConnectionText,
            polyline = leg.polyline,
            lineColor = leg.lineColor,
            pickupLatLng = leg.pickupLatLng,
            dropoffLatLng = leg.dropoffLatLng,
            legSecInstruction = leg.legSecInstructions
        )
    }

    /**
     * The eta value is treated as seconds. The live branch scales it to milliseconds for relative
     * formatting, and the other branch passes the unscaled value to TimeFormatUtils.formatTime, as
     * the other call sites here do.
     */
    private fun formatEta(
        isLiveEta: Boolean,
        eta: Long,
        context: Context
    ): String {
        return if (isLiveEta) {
            RelativeDateTimeUtils.formatRelative(
                context,
                eta * 1000L,
                timeFormat = RelativeDateTimeUtils.TimeFormat.Short,
                minutesFormat = RelativeDateTimeUtils.MinutesFormat.Min,
                thresholdToHideDateInDays = 2
            )
        } else {
            // The !! throws a NullPointerException if formatTime returns null.
            TimeFormatUtils.formatTime(eta)!!
        }
    }

    /**
     * Builds the Via leg of a planned proposal. The short-connection rule is the same as for
     * public-transport legs, and the high-demand flag comes from shouldShowHighDemand. This is a
     * suspend function only because of canChangePassengersAndLuggageInWfr.
     */
    private suspend fun getViaLegModel(
        context: Context,
        proposalUuidForLeg: String?,
        leg: Leg,
        previousLegIsWalking: Boolean,
        onImLateClick: (() -> Unit)?,
        rideStatus: RideStatus?,
        allowShowingMicrotransitTripOptions: Boolean,
        allowShowingImLateOption: Boolean
    ): TripRouteViaLegUIModel {
        return TripRouteViaLegUIModel(
            icon = MultiLegTypeMapper.map(leg.type),
            type = leg.type,
            pickupTimestamp = leg.pickupTime?.timestamp?.let { TimeFormatUtils.formatTime(it.toLong()) },
            dropoffTimestamp = leg.dropoffTime?.timestamp?.let { TimeFormatUtils.formatTime(it.toLong()) },
            destinationTitle = leg.destinationTitle,
            legSecInstruction = leg.legSecInstructions,
            isShortConnection = !previousLegIsWalking && leg.isShortConnection,
            shortConnectionText = if (!previousLegIsWalking && leg.isShortConnection) {
                context.getString(R.string.short_connection)
            } else null,
            highDemand = shouldShowHighDemand(proposalUuidForLeg, leg.labels),
            rideStatus = rideStatus,
            onImLateClick = onImLateClick,
            pickupLatLng = leg.pickupLatLng,
            pickupTimestampMillis = leg.pickupTime?.timestamp?.toLong(),
            dropoffLatLng = leg.dropoffLatLng,
            allowShowingMicrotransitTripOptions = allowShowingMicrotransitTripOptions,
            allowShowingImLateOption = allowShowingImLateOption,
            canChangePassengersAndLuggageInWfr = canChangePassengersAndLuggageInWfr(),
        )
    }

    /**
     * Returns false for the last leg or a missing legs list. A walking leg uses this to show the
     * label that belongs to the leg after it.
     */
    private fun isNextLegShortConnection(
        index: Int,
        response: MultilegProposalResponse
    ): Boolean {
        val nextLeg = response.legs?.getOrNull(index + 1)
        return nextLeg?.isShortConnection ?: false
    }

    /**
     * Hides the high-demand label when the heartbeat's intermodal data refers to this proposal and
     * already has a ride status. Otherwise the label shows if any leg label parses to HIGH_DEMAND.
     * A null proposal uuid counts as a match for banner data whose proposalUUID is also null.
     */
    private fun shouldShowHighDemand(
        proposalUuidForLeg: String?,
        labels: List<String>?
    ): Boolean {
        val currentBannerData = heartbeatInfoRepository.getHeartbeatInfo().interModalData
        val isCurrentProposal = proposalUuidForLeg == currentBannerData?.proposalUUID
        return if (isCurrentProposal && currentBannerData?.rideStatus != null) {
            false
        } else {
            labels?.any { LegLabel.fromValue(it) == LegLabel.HIGH_DEMAND } ?: false
        }
    }

    /**
     * For index 0, getOrNull(-1) returns null, so the first leg never has a walking predecessor.
     */
    private fun isPreviousLegWalking(index: Int, response: MultilegProposalResponse): Boolean {
        return response.legs?.getOrNull(index - 1)?.type == MultiLegType.WALKING.type
    }

    /**
     * The use case decides from the recurring series type and the legs mapped so far. mapResponse
     * calls this after all legs, including the end leg, are in the list. The disclaimer text
     * includes the app name.
     */
    private suspend fun getIntermodalDisclaimer(
        context: Context,
        tripRouteLegs: List<TripRouteLegUIModel>,
        recurringRideType: RecurringType?
    ): String? {
        val shouldShowDisclaimer = shouldShowRecurringIntermodalDisclaimerUseCase.execute(
            series = recurringRideType,
            tripRouteLegs = TripRouteLegs.create(tripRouteLegs)
        )
        return if (shouldShowDisclaimer) {
            context.getString(
                R.string.intermodalRecurringDisclaimerTripDetailsBookRideButton,
                context.getString(via.rider.infra.R.string.app_name)
            )
        } else {
            null
        }
    }

    /**
     * showDetails controls the driver's name, image, phone and masked-phone flag. Vehicle model,
     * colour and plate are always filled in. When hidden, the name, image and phone are null and
     * the masked flag is false. A present name goes through PersonNameUseCase first.
     */
    private fun mapDriverDetails(
        rideDetails: RideDetails,
        rideInfo: RideInfo,
        rideSupplier: RideSupplier?,
        showDetails: Boolean
    ): DriverDetailsUiModel {
        return DriverDetailsUiModel(
            driverName = if (showDetails) rideInfo.driverInfo.name?.let { getPersonNameUseCase.execute(it) } else null,
            driverImage = if (showDetails) rideInfo.driverInfo.imageLink else null,
            vanModel = rideInfo.vanInfo.vanModel,
            vanColor = rideInfo.vanInfo.vanDescriptionSecond,
            plateNumber = rideInfo.vanInfo.plateNumberStr,
            isMaskedDriverPhone = if (showDetails) rideDetails.isShowMaskedPhone else false,
            driverPhone = if (showDetails) rideInfo.driverInfo.contact.phone else null,
            rideSupplier = rideSupplier
        )
    }

    private suspend fun mapLeg(
        context: Context,
        proposalUuid: String?,
        leg: Leg,
        index: Int,
        response: MultilegProposalResponse,
        onImLateClick: (() -> Unit)?,
        rideStatus: RideStatus?,
        allowShowingMicrotransitTripOptions: Boolean,
        allowShowingImLateOption: Boolean
    ): TripRouteLegUIModel {
        val previousLegIsWalking = isPreviousLegWalking(index, response)
        val nextLegIsVia = isNextLegVia(index, response)
        val nextLegShortConnection = isNextLegShortConnection(index, response)

        return when {
            // Leg types are compared as strings. Any type other than walking or Via is mapped as
            // public transport.
            leg.type == MultiLegType.WALKING.type -> mapWalkingLeg(
                context,
                leg = leg,
                shouldShowShortConnection = nextLegShortConnection,
                onImLateClick = if (index > 0 && nextLegIsVia) onImLateClick else null,
            )

            leg.type == MultiLegType.VIA.type -> {
                getViaLegModel(
                    context = context,
                    proposalUuidForLeg = proposalUuid,
                    leg = leg,
                    previousLegIsWalking = previousLegIsWalking,
                    onImLateClick = if (index > 0 && !previousLegIsWalking) onImLateClick else null,
                    rideStatus = rideStatus,
                    allowShowingMicrotransitTripOptions = allowShowingMicrotransitTripOptions,
                    allowShowingImLateOption = allowShowingImLateOption
                )
            }

            else -> mapPublicTransportLeg(
                context = context,
                leg,
                index,
                previousLegIsWalking = previousLegIsWalking
            )
        }
    }

    /**
     * The message joins the instructions and destination title with a space, skipping whichever is
     * null. The short-connection label describes the next leg, as passed in by mapLeg.
     */
    private fun mapWalkingLeg(
        context: Context,
        leg: Leg,
        shouldShowShortConnection: Boolean,
        onImLateClick: (() -> Unit)?
    ): TripRouteWalkingLegUIModel {
        return TripRouteWalkingLegUIModel(
            message = listOfNotNull(leg.legInstructions, leg.destinationTitle).joinToString(" "),
            footer = leg.legDescription,
            isShortConnection = shouldShowShortConnection,
            shortConnectionText = if (shouldShowShortConnection) {
                context.getString(R.string.short_connection)
            } else null,
            onImLateClick = onImLateClick,
            polyline = leg.polyline?.takeIf { it.isNotEmpty() } ?: run {
                val start = leg.pickupLatLng
                val end = leg.dropoffLatLng
                if (start != null && end != null) {
                    listOf(start, end)
                } else {
                    emptyList()
                }
            }
        )
    }

    /**
     * True only for ACCEPTED with a non-empty server ETA description. It sets isRealTime, so a
     * fallback clock time is never marked as real time.
     */
    private fun hasPickupEta(
        rideInfo: RideInfo,
        rideState: RideStatus
    ) = rideState == ACCEPTED && !rideInfo.pickup?.etaDescription.isNullOrEmpty()

    /**
     * Builds a two-leg route for an accepted ride: a walking leg from the ride header and pickup
     * location description, then a Via leg with the pickup ETA, drop-off short description and
     * driver details. A feature toggle controls whether driver details are shown. The QR flag is
     * true when the van info has a QR code.
     */
    suspend fun mapAcceptedRide(
        rideDetails: RideDetails,
        rideSupplier: RideSupplier?
    ): TripRouteUIModel {
        val info = rideDetails.rideInfo
        val legs = listOf(
            TripRouteWalkingLegUIModel(
                info.header,
                info.pickup?.location?.description
            ),
            TripRouteViaLegUIModel(
                MultiLegType.VIA.imageId,
                MultiLegType.VIA.type,
                pickupTimestamp = getPickupEtaText(info, ACCEPTED),
                isRealTime = hasPickupEta(info, ACCEPTED),
                destinationTitle = info.dropoff?.location?.shortDescription,
                driverDetailsUiModel = mapDriverDetails(
                    rideDetails = rideDetails,
                    rideInfo = info,
                    rideSupplier = rideSupplier,
                    showDetails = localFeatureToggleRepository.showDriverInfoInWaitForRide()
                ),
                rideStatus = ACCEPTED,
                passengers = info.passengers,
                pickupLatLng = info.pickup?.location?.latlng,
                qrCodeAvailable = info.vanInfo?.qrCode != null,
                allowShowingMicrotransitTripOptions = true,
                allowShowingImLateOption = true,
                canChangePassengersAndLuggageInWfr = canChangePassengersAndLuggageInWfr()
            )
        )

        return TripRouteUIModel(
            legs = legs,
            rideStatus = RideStatus.ACCEPTED,
            rideId = rideDetails.rideId
        )
    }

    /**
     * Builds a one-leg route for a boarded ride. The Via leg's pickupTimestamp holds the drop-off
     * ETA text, and the secondary instruction is the arriving_to string. No driver details or
     * coordinates are set.
     */
    suspend fun mapBoardedRide(
        rideDetails: RideDetails
    ): TripRouteUIModel {
        val rideInfo = rideDetails.rideInfo
        val leg = TripRouteViaLegUIModel(
            icon = MultiLegType.VIA.imageId,
            type = MultiLegType.VIA.type,
            pickupTimestamp = rideInfo.dropoff?.etaTime?.let {
                ViaRiderApplication.getInstance().getAppResources()
                    .getString(R.string.ride_eta, TimeFormatUtils.formatTime(it.toLong()))
            },
            destinationTitle = rideInfo.dropoff?.location?.shortDescription,
            legSecInstruction = ViaRiderApplication.getInstance().getAppResources().getString(R.string.arriving_to),
            rideStatus = BOARDED,
            passengers = rideInfo.passengers,
            allowShowingMicrotransitTripOptions = true,
            allowShowingImLateOption = true,
            canChangePassengersAndLuggageInWfr = canChangePassengersAndLuggageInWfr()
        )

        return TripRouteUIModel(
            legs = listOf(leg),
            rideStatus = BOARDED,
            rideId = rideDetails.rideId
        )
    }

    suspend fun mapIntermodalRide(
        leg: TripRouteViaLegUIModel,
        rideDetails: RideDetails,
        rideStatus: RideStatus,
        rideSupplier: RideSupplier?
    ): TripRouteViaLegUIModel {
        val rideInfo = rideDetails.rideInfo

        return TripRouteViaLegUIModel(
            MultiLegType.VIA.imageId,
            MultiLegType.VIA.type,
            pickupTimestamp = getPickupEtaText(rideDetails.rideInfo, rideStatus),
            isRealTime = hasPickupEta(rideDetails.rideInfo, rideStatus),
            destinationTitle = getDropoffDescription(rideDetails.rideInfo, rideStatus),
            legSecInstruction = when(rideStatus) {
                // Only BOARDED gets the arriving_to instruction. Other statuses leave it null.
                BOARDED -> ViaRiderApplication.getInstance().getAppResources().getString(R.string.arriving_to)
                else -> null
            },
            shortConnectionText = if (rideStatus == ACCEPTED) leg.shortConnectionText else null,
            isShortConnection = rideStatus == ACCEPTED && leg.isShortConnection,
            onImLateClick = leg.onImLateClick,
            driverDetailsUiModel = when(rideStatus) {
                // Driver details are built only while ACCEPTED, and the short-connection label
                // above is kept from the old leg only in that state too.
                ACCEPTED -> mapDriverDetails(
                    rideDetails = rideDetails,
                    rideInfo = rideInfo,
                    rideSupplier = rideSupplier,
                    showDetails = localFeatureToggleRepository.showDriverInfoInWaitForRide()
                )
                else -> null
            },
            rideStatus = rideStatus,
            passengers = rideDetails.rideInfo.passengers,
            pickupLatLng = leg.pickupLatLng,
            dropoffLatLng = leg.dropoffLatLng,
            pickupTimestampMillis = leg.pickupTimestampMillis,
            qrCodeAvailable = rideInfo?.vanInfo?.qrCode != null,
            allowShowingMicrotransitTripOptions = true,
            allowShowingImLateOption = true,
            canChangePassengersAndLuggageInWfr = canChangePassengersAndLuggageInWfr()
        )
    }

    /**
     * Maps a whole multileg proposal into the trip route. A null response throws. Otherwise the
     * result holds the legs in response order, an optional end leg, header texts, an optional call
     * to action and footer banner, and canShowRoute, which defaults to false when absent.
     */
    suspend fun mapResponse(
        context: Context,
        proposalUuid: String?,
        proposalType: String?,
        recurringSeriesType: RecurringType?,
        response: MultilegProposalResponse?,
        onImLateClick: (() -> Unit)?,
        rideStatus: RideStatus?,
        allowShowingMicrotransitTripOptions: Boolean,
        allowShowingImLateOption: Boolean
    ): TripRouteUIModel {
        // A null response is rejected with an explicit NullPointerException and message, rather
        // than producing an empty route.
        if (response == null) {
            throw NullPointerException(
                "MultilegProposalResponse is null and cannot be mapped"
            )
        } else {
            val legs = mutableListOf<TripRouteLegUIModel>()
            // A null legs list produces no mapped legs, but the end leg can still be added below.
            // Each leg gets its index so mapLeg can look at its neighbours in response.legs.
            response.legs?.forEachIndexed { index, leg ->
                legs.add(
                    mapLeg(
                        context = context,
                        proposalUuid = proposalUuid,
                        leg = leg,
                        index = index,
                        response = response,
                        onImLateClick = onImLateClick,
                        rideStatus = rideStatus,
                        allowShowingMicrotransitTripOptions = allowShowingMicrotransitTripOptions,
                        allowShowingImLateOption = allowShowingImLateOption
                    )
                )
            }

            // The end leg is appended after mapping, so it never affects neighbour checks, which
            // read response.legs and not this list.
            response.requestedDropoffTitle?.let { legs += TripRouteEndLegUIModel(it) }
            // A header timestamp, when present, is formatted and takes precedence over the
            // header's text. For example, a header with both shows the formatted time. Without a
            // timestamp it shows the text, and with no header at all it is null.
            val header = with(response.scheduledHeader) {
                val time =
                    this?.time?.timestamp?.toLong()?.let { TimeFormatUtils.formatTime(it) }
                if (time == null) {
                    this?.text
                } else {
                    time
                }
            }
            // Same precedence for the ETA header: a formatted timestamp first, then the text, then
            // null.
            val eta = with(response.etaHeader) {
                val time =
                    this?.time?.timestamp?.toLong()?.let { TimeFormatUtils.formatTime(it) }
                if (time == null) {
                    this?.text
                } else {
                    time
                }
            }
            // Built only when the response has a call to action. The sub text is the recurring
            // disclaimer, which is null when not shown. The deeplink is taken from packageName,
            // proposalId from the response's rideId, and externalId is the proposal type argument.
            val cta = response.callToAction?.let {
                TripRouteCallToActionUIModel(
                    buttonText = it.buttonText,
                    buttonSubText = getIntermodalDisclaimer(
                        context = context,
                        tripRouteLegs = legs,
                        recurringRideType = recurringSeriesType
                    ),
                    type = it.type,
                    deeplink = it.packageName,
                    url = it.url,
                    proposalId = response.rideId,
                    externalId = proposalType
                )
            }

            // A banner is built only when it has a message. The icon is passed through and may be
            // null.
            val footerBanner = response.footerBanner?.message?.let {
                TripRouteFooterBannerUIModel(message = it, imageUrl = response.footerBanner.icon)
            }

            // The ETA and date labels are trimmed. The displayed values are the header and ETA
            // strings resolved above.
            return TripRouteUIModel(
                header = TripRouteHeaderUIModel(
                    etaLabel = response.etaHeader?.label?.trim(),
                    eta = eta,
                    dateLabel = response.scheduledHeader?.label?.trim(),
                    date = header
                ),
                legs = legs,
                cta = cta,
                footerBanner = footerBanner,
                proposalUuid = proposalUuid,
                canShowRoute = response.canShowRoute ?: false,
                rideId = response.rideId
            )
        }
    }
}
