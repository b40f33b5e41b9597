/*
 * A background job that reloads the Flexity reader config every 12 hours. doWork reaches the
 * repository through the application instance, since the worker is not built by Hilt, and forces a
 * download; a failure returns retry, so WorkManager runs it again. setEnabled schedules or cancels
 * the one named periodic job.
 */
package via.rider.features.flexity_reader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import via.rider.ViaRiderApplication

class RefreshFlexityReaderConfigWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val result = ViaRiderApplication.getInstance().flexityReaderConfigRepository
            .loadConfig(forceDownload = true)
        // A successful load reports success; any failure reports retry.
        return if (result.isSuccess) Result.success() else Result.retry()
    }

    companion object {
        const val WORK_NAME = "RefreshFlexityReaderConfigWorker"
        private const val REFRESH_INTERVAL_HOURS = 12L

        /**
         * KEEP leaves a job already scheduled under WORK_NAME as it is, so calling this again with
         * true does not restart the interval.
         */
        fun setEnabled(enabled: Boolean) {
            val workManager = WorkManager.getInstance(ViaRiderApplication.getInstance())
            if (enabled) {
                workManager.enqueueUniquePeriodicWork(
                    WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequestBuilder<RefreshFlexityReaderConfigWorker>(
                        REFRESH_INTERVAL_HOURS,
                        TimeUnit.HOURS
                    ).build()
                )
            } else {
                // Cancels by name; with no job scheduled this does nothing.
                workManager.cancelUniqueWork(WORK_NAME)
            }
        }
    }
}
