/*
 * Tests TripRouteMapper, which turns multileg proposal responses and ride details into trip route
 * UI models. A model holds a header, a call-to-action, a footer banner and a list of legs:
 * walking, Via ride, public transport and end. The mapper is built on real collaborators: shared
 * preferences holding feature toggles, a heartbeat repository the test updates, and a flexity
 * reader config repository whose MockWebServer answers every request with one fixed config or a
 * 500. Times are written as seconds after a fixed start and formatted with the app's own
 * formatTime, so expectations follow the same formatting as the mapper.
 */
package via.rider.features.trip_details.mapper

import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import via.rider.activities.multileg.MultiLegType
import via.rider.common.PersonNameUseCase
import via.rider.di.AppModule
import via.rider.features.heartbeat.HeartbeatInfo
import via.rider.features.heartbeat.HeartbeatInfoRepository
import via.rider.features.heartbeat.InterModalData
import via.rider.features.trip_details.model.DriverDetailsUiModel
import via.rider.features.trip_details.model.TripRouteCallToActionUIModel
import via.rider.features.trip_details.model.TripRouteEndLegUIModel
import via.rider.features.trip_details.model.TripRouteFooterBannerUIModel
import via.rider.features.trip_details.model.TripRouteHeaderUIModel
import via.rider.features.trip_details.model.TripRoutePublicTransportLegUIModel
import via.rider.features.trip_details.model.TripRouteUIModel
import via.rider.features.trip_details.model.TripRouteViaLegUIModel
import via.rider.features.trip_details.model.TripRouteWalkingLegUIModel
import via.rider.features.trip_details.usecase.ShouldShowRecurringIntermodalDisclaimerUseCase
import via.rider.frontend.entity.directions.AlternativeLine
import via.rider.frontend.entity.directions.Leg
import via.rider.frontend.entity.directions.LiveVehicleData
import via.rider.frontend.entity.directions.Stop
import via.rider.frontend.entity.directions.TimeInfo
import via.rider.frontend.entity.directions.Trip
import via.rider.frontend.entity.location.LatLng
import via.rider.frontend.entity.ride.Contact
import via.rider.frontend.entity.ride.DriverInfo
import via.rider.frontend.entity.ride.Dropoff
import via.rider.frontend.entity.ride.PersonName
import via.rider.frontend.entity.ride.Pickup
import via.rider.frontend.entity.ride.RideDetails
import via.rider.frontend.entity.ride.RideInfo
import via.rider.frontend.entity.ride.RideLocation
import via.rider.frontend.entity.ride.RideStatus.ACCEPTED
import via.rider.frontend.entity.ride.RideStatus.BOARDED
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.frontend.entity.ride.VanInfo
import via.rider.frontend.entity.ride.recurring.RecurringType
import via.rider.frontend.response.CallToAction
import via.rider.frontend.response.FooterBanner
import via.rider.frontend.response.MultilegProposalResponse
import via.rider.frontend.response.ProposalHeader
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.LocalFeatureToggleRepository.Companion.DRIVER_INFO_IN_WFR
import via.rider.repository.LocalFeatureToggleRepository.Companion.PLUS_ONE_TYPES
import via.rider.util.TimeFormatUtils.formatTime

@RunWith(RobolectricTestRunner::class)
class TripRouteMapperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val preferences = AppModule.provideSharedPreferences(context)
    private val heartbeatInfoRepository = HeartbeatInfoRepository()
    private val server = MockWebServer()
    /**
     * Every timestamp in these tests is an offset from this base, in epoch seconds.
     */
    private val startSeconds = 1_700_000_000L
    private val pickupLatLng = LatLng(1.0, 2.0)
    private val dropoffLatLng = LatLng(3.0, 4.0)
    /**
     * Lambdas compare by reference, so expected models equal actual ones only when the mapper
     * passes this very instance through to the legs.
     */
    private val onImLateClick = {}
    private val shortConnectionText = "Short connection"
    private val viaIcon = MultiLegType.VIA.imageId

    private fun formatSecondsAfterStart(seconds: Long) = formatTime(startSeconds + seconds)

    private fun timeInfo(secondsAfterStart: Long) = TimeInfo((startSeconds + secondsAfterStart).toDouble())

    /**
     * Each offset becomes one alternative line whose trip time is startSeconds plus that offset.
     */
    private fun alternativeLines(vararg secondsAfterStart: Long) =
        secondsAfterStart.map { AlternativeLine(Trip((startSeconds + it).toDouble())) }

    /**
     * Test WorkManager is installed before any mapper builds a config repository, since that
     * repository can schedule refresh work.
     */
    @Before fun init() { WorkManagerTestInitHelper.initializeTestWorkManager(context) }

    @After fun stop() = server.shutdown()

    // The flexity reader config is served by the mock server; null makes its request fail.
    private fun mapper(config: String? = """{"features":{"enabled":true}}"""): TripRouteMapper {
        // setFailFast makes the dispatcher answer every request with this one response instead of
        // draining a queue, so any number of config loads get the same reply.
        server.dispatcher = QueueDispatcher().apply {
            setFailFast(config?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(500))
        }
        val objectMapper = AppModule.provideObjectMapper()
        val flexityReaderConfigRepository = AppModule.provideFlexityReaderConfigRepository(
            preferences,
            objectMapper,
            AppModule.provideFlexityReaderApi(objectMapper, server.url("/").toString())
        )
        return TripRouteMapper(
            PersonNameUseCase(),
            heartbeatInfoRepository,
            LocalFeatureToggleRepository(preferences),
            flexityReaderConfigRepository,
            ShouldShowRecurringIntermodalDisclaimerUseCase()
        )
    }

    /**
     * "u1" comes back as the route's proposalUuid and "x" as the last field of the call-to-action;
     * each call builds a new mapper on the default config.
     */
    private fun mapResponse(response: MultilegProposalResponse?, series: RecurringType? = null) =
        runBlocking { mapper().mapResponse(context, "u1", "x", series, response, onImLateClick, null, true, false) }

    /**
     * The five fields that change with short connections, the heartbeat and the high-demand label.
     */
    private fun TripRouteViaLegUIModel.viaLegFlags() =
        listOf(pickupTimestamp, isShortConnection, shortConnectionText, onImLateClick, highDemand)

    @Test fun mapResponseGivesLegsHeaderCtaAndBanner() {
        // Ride id 7, a walking leg, a Via leg marked short connection with a "high_demand" label,
        // and a bus leg marked short connection with three alternative lines; the final
        // destination is "Home".
        val response = MultilegProposalResponse(
            7,
            listOf(
                Leg(
                    "walking",
                    legInstructions = "Walk to",
                    destinationTitle = "A",
                    legDescription = "5 min",
                    pickupLatLng = pickupLatLng,
                    dropoffLatLng = dropoffLatLng
                ),
                Leg(
                    "via",
                    destinationTitle = "B",
                    isShortConnection = true,
                    pickupTime = timeInfo(0),
                    dropoffTime = timeInfo(600),
                    labels = listOf("x", "high_demand")
                ),
                Leg(
                    "bus",
                    "12",
                    "FF0000",
                    isShortConnection = true,
                    pickupTime = timeInfo(1200),
                    dropoffTime = timeInfo(1800),
                    stops = listOf(Stop("S", dropoffLatLng)),
                    alternativeLinesAfterPickupTime = alternativeLines(1200, 2100, 3000)
                )
            ),
            "Home",
            ProposalHeader("Date ", "text", timeInfo(0)),
            ProposalHeader(" ETA", "soon"),
            CallToAction("Book", "t", "pkg", "url"),
            FooterBanner("msg", "icon"),
            true
        )
        // With a DAILY series, the call-to-action carries the subtext that each ride of the series
        // is booked separately.
        val routeModel = mapResponse(response, RecurringType.DAILY)
        assertEquals(
            listOf(
                TripRouteHeaderUIModel("ETA", "soon", "Date", formatSecondsAfterStart(0)),
                TripRouteCallToActionUIModel(
                    "Book",
                    "Each ride of this series is booked separately in Via Rider",
                    "t",
                    "pkg",
                    "url",
                    7,
                    "x"
                ),
                TripRouteFooterBannerUIModel("msg", "icon"),
                "u1",
                true,
                7L
            ),
            routeModel.run { listOf(header, cta, footerBanner, proposalUuid, canShowRoute, rideId) }
        )
        // Three input legs give four models: the mapper appends an end leg for the final
        // destination.
        val (walkingLeg, viaLeg, busLeg, endLeg) = routeModel.legs
        // Instructions and destination title are joined by a space into "Walk to A". The leg shows
        // the short-connection text even though only the following Via leg is marked.
        assertEquals(
            TripRouteWalkingLegUIModel(
                "Walk to A",
                "5 min",
                true,
                shortConnectionText,
                null,
                listOf(pickupLatLng, dropoffLatLng)
            ),
            walkingLeg
        )
        viaLeg as TripRouteViaLegUIModel
        // The Via leg's own short-connection mark does not surface here: the flag is false with no
        // text or callback. highDemand is true from the label, dropoff is time 600, and passenger
        // and luggage changes are allowed under the enabled config.
        assertEquals(
            listOf(formatSecondsAfterStart(0), false, null, null, true, formatSecondsAfterStart(600), "B", true),
            viaLeg.viaLegFlags() +
                viaLeg.run { listOf(dropoffTimestamp, destinationTitle, canChangePassengersAndLuggageInWfr) }
        )
        busLeg as TripRoutePublicTransportLegUIModel
        // "FF0000" becomes Color.RED, and legIndex is the zero-based position 2. Of the
        // alternative lines at 1200, 2100 and 3000, only the first two appear, joined by ", ".
        assertEquals(
            listOf(
                listOf(
                    TripRoutePublicTransportLegUIModel.Line(
                        "12",
                        Color.RED,
                        listOf(TripRoutePublicTransportLegUIModel.Line.Stop("S", dropoffLatLng)),
                        null,
                        false,
                        formatSecondsAfterStart(1200),
                        formatSecondsAfterStart(1800)
                    )
                ),
                2,
                MultiLegType.BUS.imageId,
                "${formatSecondsAfterStart(1200)}, ${formatSecondsAfterStart(2100)}",
                true,
                shortConnectionText
            ),
            busLeg.run { listOf(lines, legIndex, icon, departureTimes, isShortConnection, shortConnectionText) }
        )
        assertEquals(TripRouteEndLegUIModel("Home"), endLeg)
        // no series: no disclaimer; no message: no banner; no time: header text
        val withoutSeriesMessageOrTime = mapResponse(
            response.copy(footerBanner = FooterBanner(icon = "i"), scheduledHeader = ProposalHeader(text = "text"))
        )
        assertEquals(
            listOf(null, null, "text"),
            withoutSeriesMessageOrTime.run { listOf(cta?.buttonSubText, footerBanner, header?.date) }
        )
        // A null response throws NullPointerException rather than yielding an empty route.
        assertThrows(NullPointerException::class.java) { mapResponse(null) }
    }

    @Test fun legRules() = runBlocking<Unit> {
        // Converts now into an offset from startSeconds, so the tram's pickup lands 330 s ahead of
        // the mapping moment; 330 s is 5.5 min, shown as "5 min".
        val secondsFromStartToNow = System.currentTimeMillis() / 1000 - startSeconds
        val response = MultilegProposalResponse(
            legs = listOf(
                Leg(
                    "tram",
                    liveVehicleData = listOf(LiveVehicleData(true)),
                    pickupTime = timeInfo(secondsFromStartToNow + 330),
                    alternativeLinesAfterPickupTime = alternativeLines(60)
                ),
                Leg("walking"),
                Leg("via", isShortConnection = true, pickupTime = timeInfo(0)),
                Leg("via", isShortConnection = true, pickupTime = timeInfo(0), labels = listOf("high_demand"))
            )
        )
        // The heartbeat now reports "u1", the proposal uuid mapResponse passes, as ACCEPTED;
        // unlike the first test, short-connection legs below carry the late-click callback.
        heartbeatInfoRepository.update(HeartbeatInfo(InterModalData("u1", ACCEPTED)))
        val (tramLeg, walkingLeg, viaLeg, highDemandViaLeg) = mapResponse(response).legs
        tramLeg as TripRoutePublicTransportLegUIModel
        assertEquals(
            listOf("5 min", true, formatSecondsAfterStart(60)),
            listOf(tramLeg.lines[0].pickupEta, tramLeg.lines[0].isLiveEta, tramLeg.departureTimes)
        )
        // A walking leg with no fields gets an empty title and no description, but it is flagged
        // short because the next Via leg is.
        assertEquals(TripRouteWalkingLegUIModel("", null, true, shortConnectionText, onImLateClick), walkingLeg)
        // A short-connection Via leg without the label shows no short-connection flag, while the
        // labelled one shows the flag, its text and the callback but reports highDemand false.
        assertEquals(
            listOf(formatSecondsAfterStart(0), false, null, null, false),
            (viaLeg as TripRouteViaLegUIModel).viaLegFlags()
        )
        assertEquals(
            listOf(formatSecondsAfterStart(0), true, shortConnectionText, onImLateClick, false),
            (highDemandViaLeg as TripRouteViaLegUIModel).viaLegFlags()
        )
        // on when the config fails, off by the toggle or the config
        preferences.edit().clear().commit()
        // A new mapper per call, so each config string is what its config repository downloads; an
        // empty RideDetails still yields a Via leg first.
        suspend fun canChangePassengersAndLuggageInWfr(config: String?) =
            (mapper(config).mapBoardedRide(RideDetails()).legs[0] as TripRouteViaLegUIModel)
                .canChangePassengersAndLuggageInWfr
        // Preferences were cleared, so with no toggle set and the config request failing, changes
        // are allowed. The toggle set to false, or a config with enabled false, turns them off.
        assertEquals(true, canChangePassengersAndLuggageInWfr(null))
        preferences.edit().putBoolean(PLUS_ONE_TYPES, false).commit()
        assertEquals(false, canChangePassengersAndLuggageInWfr(null))
        preferences.edit().putBoolean(PLUS_ONE_TYPES, true).commit()
        assertEquals(false, canChangePassengersAndLuggageInWfr("""{"features":{"enabled":false}}"""))
    }

    @Test fun mapAcceptedRideWalksToPickupThenRides() = runBlocking<Unit> {
        val pickup = Pickup(
            RideLocation("Pick st", latlng = pickupLatLng),
            startSeconds.toDouble(),
            internalEta = startSeconds + 60
        )
        val rideDetails = RideDetails(
            9,
            RideInfo(
                "Walk",
                pickup,
                Dropoff(RideLocation("Drop st", "Drop")),
                DriverInfo(PersonName(listOf("Ann", " "), "Lee"), "img", Contact("123")),
                VanInfo("Prius", "white", "AB1", "qr"),
                2
            ),
            true
        )
        val mapper = mapper()
        val driverDetails = DriverDetailsUiModel(
            "Ann Lee",
            "img",
            "Prius",
            "white",
            "AB1",
            true,
            "123",
            RideSupplier("S")
        )
        // The destination title "Drop" comes from the dropoff location's second field, and the
        // pickup time 0 is formatted.
        val viaLeg = TripRouteViaLegUIModel(
            viaIcon,
            "via",
            formatSecondsAfterStart(0),
            "Drop",
            ACCEPTED,
            true,
            true,
            true,
            driverDetailsUiModel = driverDetails,
            passengers = 2,
            pickupLatLng = pickupLatLng,
            qrCodeAvailable = true
        )
        assertEquals(
            TripRouteUIModel(
                legs = listOf(TripRouteWalkingLegUIModel("Walk", "Pick st"), viaLeg),
                rideId = 9,
                rideStatus = ACCEPTED
            ),
            mapper.mapAcceptedRide(rideDetails, RideSupplier("S"))
        )
        suspend fun viaLegFor(otherPickup: Pickup) = mapper.mapAcceptedRide(
            rideDetails.copy(rideInfo = rideDetails.rideInfo.copy(pickup = otherPickup)),
            null
        ).legs[1] as TripRouteViaLegUIModel
        assertEquals(
            listOf("3 min", true, formatSecondsAfterStart(60), false),
            listOf(pickup.copy(etaDescription = "3 min"), pickup.copy(etaTime = null))
                .flatMap { viaLegFor(it).run { listOf(pickupTimestamp, isRealTime) } }
        )
        // With DRIVER_INFO_IN_WFR off, the driver's name, image and contact and the supplier are
        // dropped, while the van's model, colour and plate remain.
        preferences.edit().putBoolean(DRIVER_INFO_IN_WFR, false).commit()
        assertEquals(
            DriverDetailsUiModel(null, null, "Prius", "white", "AB1", false, null, null),
            viaLegFor(pickup).driverDetailsUiModel
        )
    }

    @Test fun mapBoardedRideShowsDropoffEta() = runBlocking<Unit> {
        val rideDetails = RideDetails(
            9,
            RideInfo(
                dropoff = Dropoff(RideLocation(shortDescription = "Drop"), startSeconds.toDouble()),
                passengers = 2
            )
        )
        val viaLeg = TripRouteViaLegUIModel(
            viaIcon,
            "via",
            "ETA ${formatSecondsAfterStart(0)}",
            "Drop",
            BOARDED,
            true,
            true,
            true,
            legSecInstruction = "Arriving to",
            passengers = 2
        )
        assertEquals(
            TripRouteUIModel(legs = listOf(viaLeg), rideId = 9, rideStatus = BOARDED),
            mapper().mapBoardedRide(rideDetails)
        )
    }

    @Test fun mapIntermodalRideByStatus() = runBlocking<Unit> {
        val rideDetails = RideDetails(
            9,
            RideInfo(
                pickup = Pickup(etaTime = startSeconds.toDouble()),
                dropoff = Dropoff(RideLocation("Full", "Short", "Corner"), (startSeconds + 600).toDouble()),
                driverInfo = DriverInfo(PersonName(listOf("Ann"))),
                vanInfo = VanInfo(plateNumberStr = "AB1"),
                passengers = 1
            )
        )
        val mapper = mapper()
        // With a single name part, the driver shows as "Ann", and only the plate is filled among
        // the van fields.
        val acceptedLeg = TripRouteViaLegUIModel(
            viaIcon,
            "via",
            formatSecondsAfterStart(0),
            "Corner",
            ACCEPTED,
            true,
            true,
            true,
            isShortConnection = true,
            shortConnectionText = shortConnectionText,
            onImLateClick = onImLateClick,
            passengers = 1,
            pickupLatLng = pickupLatLng,
            dropoffLatLng = dropoffLatLng,
            pickupTimestampMillis = startSeconds,
            driverDetailsUiModel = DriverDetailsUiModel("Ann", null, null, null, "AB1", false, null, null)
        )
        // The input leg has the time, title, driver and status cleared, so the mapper must fill
        // each from the ride details and the given status.
        val leg = acceptedLeg.copy(
            pickupTimestamp = null,
            destinationTitle = null,
            driverDetailsUiModel = null,
            rideStatus = null
        )
        // When accepted, the pickup time comes from the pickup's etaTime and the title "Corner"
        // from the dropoff location's third field, with the short-connection marks kept.
        assertEquals(acceptedLeg, mapper.mapIntermodalRide(leg, rideDetails, ACCEPTED, null))
        // When boarded, the leg shows the dropoff ETA at 600 and the location's second field
        // "Short". It also drops the short-connection marks and the driver details.
        val boardedLeg = acceptedLeg.copy(
            pickupTimestamp = "ETA ${formatSecondsAfterStart(600)}",
            destinationTitle = "Short",
            rideStatus = BOARDED,
            legSecInstruction = "Arriving to",
            isShortConnection = false,
            shortConnectionText = null,
            driverDetailsUiModel = null
        )
        assertEquals(boardedLeg, mapper.mapIntermodalRide(leg, rideDetails, BOARDED, null))
    }
}
