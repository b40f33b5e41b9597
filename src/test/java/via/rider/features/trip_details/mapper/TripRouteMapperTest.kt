package via.rider.features.trip_details.mapper

import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import via.rider.activities.multileg.MultiLegType
import via.rider.common.PersonNameUseCase
import via.rider.di.AppModule
import via.rider.features.heartbeat.*
import via.rider.features.trip_details.model.*
import via.rider.features.trip_details.model.TripRouteViaLegUIModel as V
import via.rider.features.trip_details.model.TripRoutePublicTransportLegUIModel.Line as PtLine
import via.rider.features.trip_details.usecase.ShouldShowRecurringIntermodalDisclaimerUseCase
import via.rider.frontend.entity.directions.*
import via.rider.frontend.entity.location.LatLng
import via.rider.frontend.entity.ride.*
import via.rider.frontend.entity.ride.RideStatus.*
import via.rider.frontend.entity.ride.recurring.RecurringType
import via.rider.frontend.response.*
import via.rider.repository.LocalFeatureToggleRepository
import via.rider.repository.LocalFeatureToggleRepository.Companion.DRIVER_INFO_IN_WFR
import via.rider.repository.LocalFeatureToggleRepository.Companion.PLUS_ONE_TYPES
import via.rider.util.TimeFormatUtils.formatTime

@RunWith(RobolectricTestRunner::class)
class TripRouteMapperTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private val prefs = AppModule.provideSharedPreferences(ctx)
    private val hb = HeartbeatInfoRepository()
    private val server = MockWebServer()
    private val t = 1_700_000_000L
    private val p1 = LatLng(1.0, 2.0)
    private val p2 = LatLng(3.0, 4.0)
    private val click = {}
    private val sc = "Short connection"
    private val via = MultiLegType.VIA.imageId
    private fun f(s: Long) = formatTime(t + s)
    private fun ti(s: Long) = TimeInfo((t + s).toDouble())
    private fun alt(vararg s: Long) = s.map { AlternativeLine(Trip((t + it).toDouble())) }

    @Before fun init() { WorkManagerTestInitHelper.initializeTestWorkManager(ctx) }

    @After fun stop() = server.shutdown()

    private fun mapper(config: String? = """{"features":{"enabled":true}}"""): TripRouteMapper {
        server.dispatcher = QueueDispatcher().apply {
            setFailFast(config?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(500))
        }
        val om = AppModule.provideObjectMapper()
        return TripRouteMapper(PersonNameUseCase(), hb, LocalFeatureToggleRepository(prefs), AppModule.provideFlexityReaderConfigRepository(
            prefs, om, AppModule.provideFlexityReaderApi(om, server.url("/").toString())), ShouldShowRecurringIntermodalDisclaimerUseCase())
    }

    private fun map(r: MultilegProposalResponse?, series: RecurringType? = null) =
        runBlocking { mapper().mapResponse(ctx, "u1", "x", series, r, click, null, true, false) }

    private fun V.k() = listOf(pickupTimestamp, isShortConnection, shortConnectionText, onImLateClick, highDemand)

    @Test fun mapResponseGivesLegsHeaderCtaAndBanner() {
        val r = MultilegProposalResponse(7, listOf(
            Leg("walking", legInstructions = "Walk to", destinationTitle = "A", legDescription = "5 min", pickupLatLng = p1, dropoffLatLng = p2),
            Leg("via", destinationTitle = "B", isShortConnection = true, pickupTime = ti(0), dropoffTime = ti(600), labels = listOf("x", "high_demand")),
            Leg("bus", "12", "FF0000", isShortConnection = true, pickupTime = ti(1200), dropoffTime = ti(1800),
                stops = listOf(Stop("S", p2)), alternativeLinesAfterPickupTime = alt(1200, 2100, 3000))),
            "Home", ProposalHeader("Date ", "text", ti(0)), ProposalHeader(" ETA", "soon"), CallToAction("Book", "t", "pkg", "url"),
            FooterBanner("msg", "icon"), true)
        val m = map(r, RecurringType.DAILY)
        assertEquals(listOf(TripRouteHeaderUIModel("ETA", "soon", "Date", f(0)), TripRouteCallToActionUIModel("Book",
            "Each ride of this series is booked separately in Via Rider", "t", "pkg", "url", 7, "x"),
            TripRouteFooterBannerUIModel("msg", "icon"), "u1", true, 7L), m.run { listOf(header, cta, footerBanner, proposalUuid, canShowRoute, rideId) })
        val (w, v, b, e) = m.legs
        assertEquals(TripRouteWalkingLegUIModel("Walk to A", "5 min", true, sc, null, listOf(p1, p2)), w)
        v as V
        assertEquals(listOf(f(0), false, null, null, true, f(600), "B", true),
            v.k() + v.run { listOf(dropoffTimestamp, destinationTitle, canChangePassengersAndLuggageInWfr) })
        b as TripRoutePublicTransportLegUIModel
        assertEquals(listOf(listOf(PtLine("12", Color.RED, listOf(PtLine.Stop("S", p2)), null, false, f(1200), f(1800))),
            2, MultiLegType.BUS.imageId, "${f(1200)}, ${f(2100)}", true, sc),
            b.run { listOf(lines, legIndex, icon, departureTimes, isShortConnection, shortConnectionText) })
        assertEquals(TripRouteEndLegUIModel("Home"), e)
        // no series: no disclaimer; no message: no banner; no time: header text
        val n = map(r.copy(footerBanner = FooterBanner(icon = "i"), scheduledHeader = ProposalHeader(text = "text")))
        assertEquals(listOf(null, null, "text"), listOf(n.cta?.buttonSubText, n.footerBanner, n.header?.date))
        assertThrows(NullPointerException::class.java) { map(null) }
    }

    @Test fun legRules() = runBlocking<Unit> {
        val now = System.currentTimeMillis() / 1000 - t
        val r = MultilegProposalResponse(legs = listOf(
            Leg("tram", liveVehicleData = listOf(LiveVehicleData(true)), pickupTime = ti(now + 330), alternativeLinesAfterPickupTime = alt(60)),
            Leg("walking"),
            Leg("via", isShortConnection = true, pickupTime = ti(0)),
            Leg("via", isShortConnection = true, pickupTime = ti(0), labels = listOf("high_demand"))))
        hb.update(HeartbeatInfo(InterModalData("u1", ACCEPTED)))
        val (b, w, v1, v2) = map(r).legs
        b as TripRoutePublicTransportLegUIModel
        assertEquals(listOf("5 min", true, f(60)), listOf(b.lines[0].pickupEta, b.lines[0].isLiveEta, b.departureTimes))
        assertEquals(TripRouteWalkingLegUIModel("", null, true, sc, click), w)
        assertEquals(listOf(f(0), false, null, null, false), (v1 as V).k())
        assertEquals(listOf(f(0), true, sc, click, false), (v2 as V).k())
        // on when the config fails, off by the toggle or the config
        prefs.edit().clear().commit()
        suspend fun wfr(c: String?) = (mapper(c).mapBoardedRide(RideDetails()).legs[0] as V).canChangePassengersAndLuggageInWfr
        assertEquals(true, wfr(null))
        prefs.edit().putBoolean(PLUS_ONE_TYPES, false).commit()
        assertEquals(false, wfr(null))
        prefs.edit().putBoolean(PLUS_ONE_TYPES, true).commit()
        assertEquals(false, wfr("""{"features":{"enabled":false}}"""))
    }

    @Test fun mapAcceptedRideWalksToPickupThenRides() = runBlocking<Unit> {
        val pick = Pickup(RideLocation("Pick st", latlng = p1), t.toDouble(), internalEta = t + 60)
        val d = RideDetails(9, RideInfo("Walk", pick, Dropoff(RideLocation("Drop st", "Drop")),
            DriverInfo(PersonName(listOf("Ann", " "), "Lee"), "img", Contact("123")), VanInfo("Prius", "white", "AB1", "qr"), 2), true)
        val m = mapper()
        val driver = DriverDetailsUiModel("Ann Lee", "img", "Prius", "white", "AB1", true, "123", RideSupplier("S"))
        assertEquals(TripRouteUIModel(legs = listOf(TripRouteWalkingLegUIModel("Walk", "Pick st"),
            V(via, "via", f(0), "Drop", ACCEPTED, true, true, true, driverDetailsUiModel = driver,
                passengers = 2, pickupLatLng = p1, qrCodeAvailable = true)), rideId = 9, rideStatus = ACCEPTED),
            m.mapAcceptedRide(d, RideSupplier("S")))
        suspend fun leg(p: Pickup) = m.mapAcceptedRide(d.copy(rideInfo = d.rideInfo.copy(pickup = p)), null).legs[1] as V
        assertEquals(listOf("3 min", true, f(60), false), listOf(pick.copy(etaDescription = "3 min"), pick.copy(etaTime = null))
            .flatMap { leg(it).run { listOf(pickupTimestamp, isRealTime) } })
        prefs.edit().putBoolean(DRIVER_INFO_IN_WFR, false).commit()
        assertEquals(DriverDetailsUiModel(null, null, "Prius", "white", "AB1", false, null, null), leg(pick).driverDetailsUiModel)
    }

    @Test fun mapBoardedRideShowsDropoffEta() = runBlocking<Unit> {
        val d = RideDetails(9, RideInfo(dropoff = Dropoff(RideLocation(shortDescription = "Drop"), t.toDouble()), passengers = 2))
        assertEquals(TripRouteUIModel(legs = listOf(V(via, "via", "ETA ${f(0)}", "Drop", BOARDED, true, true, true,
            legSecInstruction = "Arriving to", passengers = 2)), rideId = 9, rideStatus = BOARDED), mapper().mapBoardedRide(d))
    }

    @Test fun mapIntermodalRideByStatus() = runBlocking<Unit> {
        val d = RideDetails(9, RideInfo(pickup = Pickup(etaTime = t.toDouble()), dropoff = Dropoff(RideLocation("Full", "Short", "Corner"),
            (t + 600).toDouble()), driverInfo = DriverInfo(PersonName(listOf("Ann"))), vanInfo = VanInfo(plateNumberStr = "AB1"), passengers = 1))
        val m = mapper()
        val a = V(via, "via", f(0), "Corner", ACCEPTED, true, true, true, isShortConnection = true,
            shortConnectionText = sc, onImLateClick = click, passengers = 1, pickupLatLng = p1, dropoffLatLng = p2, pickupTimestampMillis = t,
            driverDetailsUiModel = DriverDetailsUiModel("Ann", null, null, null, "AB1", false, null, null))
        val leg = a.copy(pickupTimestamp = null, destinationTitle = null, driverDetailsUiModel = null, rideStatus = null)
        assertEquals(a, m.mapIntermodalRide(leg, d, ACCEPTED, null))
        assertEquals(a.copy(pickupTimestamp = "ETA ${f(600)}", destinationTitle = "Short", rideStatus = BOARDED, legSecInstruction = "Arriving to",
            isShortConnection = false, shortConnectionText = null, driverDetailsUiModel = null), m.mapIntermodalRide(leg, d, BOARDED, null))
    }
}
