/*
 * Tests the flexity reader config repository as AppModule wires it, pointed at a MockWebServer. A
 * first load downloads the config and stores it in shared preferences. Later loads, and new
 * repository instances on the same preferences, read that stored copy; forceDownload bypasses it,
 * and unreadable stored text falls back to the network. A features.refreshEnabled flag schedules
 * unique refresh work that returns to ENQUEUED after each run. Server errors leave both the stored
 * config and the work unchanged, a failing worker asks for a retry, and a later config without the
 * flag cancels the work. Concurrent loads share one request.
 */
package via.rider.features.flexity_reader

import androidx.work.ListenableWorker.Result
import androidx.work.WorkInfo.State
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import via.rider.ViaRiderApplication
import via.rider.di.AppModule

@RunWith(RobolectricTestRunner::class)
class FlexityReaderConfigRepositoryTest {
    /**
     * Replies are served in the order they are enqueued by reply(), one per request.
     */
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication() as ViaRiderApplication
    private val prefs = AppModule.provideSharedPreferences(app)
    private val mapper = AppModule.provideObjectMapper()

    // Built as the application builds it, on the mock server's address.
    private fun repo() = AppModule.provideFlexityReaderConfigRepository(
        prefs, mapper, AppModule.provideFlexityReaderApi(mapper, server.url("/").toString())
    )

    private fun reply(body: String, code: Int = 200) =
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    /**
     * single() requires exactly one WorkInfo under the unique work name and throws if there is
     * none or more than one.
     */
    private fun work() = WorkManager.getInstance(app)
        .getWorkInfosForUniqueWork(RefreshFlexityReaderConfigWorker.WORK_NAME).get().single().state

    /**
     * Test WorkManager must be installed before the repository or the worker touches WorkManager.
     */
    @Before fun setUp() = WorkManagerTestInitHelper.initializeTestWorkManager(app)

    @After fun tearDown() = server.shutdown()

    @Test fun loadsFromServerThenServesCachesUntilForced() = runBlocking {
        val r = repo()
        reply("""{"features":{"enabled":true},"version":"1"}""")
        val v1 = FlexityReaderConfig(FlexityReaderFeatures(true, null), "1")
        assertEquals(v1, r.loadConfig().getOrThrow())
        // The second load is answered without a request; the only request sent had "{}" as its
        // body.
        assertEquals(v1, r.loadConfig().getOrThrow())
        assertEquals("{}", server.takeRequest().body.readUtf8())
        // A fresh repository on the same preferences returns v1 from storage, so the cache
        // outlives the instance.
        assertEquals(v1, repo().getCachedConfig())
        reply("""{"version":"2"}""")
        val v2 = FlexityReaderConfig(null, "2")
        // A forced download replaces v1 with v2 in memory and in preferences; both later loads,
        // including a new instance's, make no request, leaving the count at 2.
        assertEquals(v2, r.loadConfig(forceDownload = true).getOrThrow())
        assertEquals(v2, r.loadConfig().getOrThrow())
        assertEquals(v2, repo().loadConfig().getOrThrow())
        assertEquals(2, server.requestCount)
        // Unreadable stored text falls back to the server.
        prefs.edit().putString("via.rider.repository.RIDER_FLEXITY_READER_CONFIGURATION_KEY", "{").commit()
        reply("""{"version":"3"}""")
        assertEquals("3", repo().loadConfig().getOrThrow().version)
        assertEquals(3, server.requestCount)
    }

    @Test fun refreshFlagSchedulesWorkerAndServerErrorsChangeNothing() = runBlocking {
        val r = repo()
        // The refresh worker is built from app, so this assignment points it at the repository
        // under test.
        app.flexityReaderConfigRepository = r
        val on = """{"features":{"refreshEnabled":true},"version":"1"}"""
        reply(on)
        // Two replies are queued: one for this load and one for the forced download made by the
        // worker's first run.
        reply(on)
        val c = r.loadConfig().getOrThrow()
        // The enqueued worker's first run forces a download although the config is cached.
        server.takeRequest()
        // Waits up to 10 s for the worker's request; a timeout returns null and fails the
        // assertion.
        assertNotNull(server.takeRequest(10, SECONDS))
        // Polls until the run ends; unique work then goes back to ENQUEUED rather than SUCCEEDED.
        while (work() == State.RUNNING) delay(10)
        assertEquals(State.ENQUEUED, work())

        reply("", 500)
        // A 500 makes the forced load return a failure Result instead of throwing, and c stays
        // cached in memory and in preferences.
        assertTrue(r.loadConfig(forceDownload = true).isFailure)
        assertEquals(c, r.getCachedConfig())
        assertEquals(c, repo().getCachedConfig())
        assertEquals(State.ENQUEUED, work())
        reply("", 500)
        val worker = TestListenableWorkerBuilder.from(app, RefreshFlexityReaderConfigWorker::class.java).build()
        // The worker's run against another 500 returns Result.retry().
        assertEquals(Result.retry(), worker.doWork())

        reply("""{"version":"2"}""")
        r.loadConfig(forceDownload = true).getOrThrow()
        // A config without refreshEnabled cancels the scheduled unique work.
        assertEquals(State.CANCELLED, work())
    }

    @Test fun concurrentLoadsMakeOneRequest() = runBlocking {
        // The 300 ms body delay keeps the first request in flight while the second load starts on
        // another IO thread; a second reply is queued anyway, yet the server sees only one
        // request.
        repeat(2) { server.enqueue(MockResponse().setBody("{}").setBodyDelay(300, MILLISECONDS)) }
        val r = repo()
        List(2) { async(Dispatchers.IO) { r.loadConfig().getOrThrow() } }.awaitAll()
        assertEquals(1, server.requestCount)
    }
}
