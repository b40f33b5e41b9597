/*
 * Supplies the flexity reader config, preferring an in-memory copy, then a JSON copy in
 * SharedPreferences, and going to the server only on a miss or when forced. loadConfig is the
 * entry point: it serializes callers with a mutex, and each server result is written to both
 * caches and decides whether RefreshFlexityReaderConfigWorker is enabled. Failures are logged and
 * returned as a failed Result rather than thrown.
 */
package via.rider.features.flexity_reader

import android.content.SharedPreferences
import androidx.core.content.edit
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import via.rider.features.flexity_reader.networking.ConfigRequest
import via.rider.features.flexity_reader.networking.FlexityReaderApi
import via.rider.infra.logging.ViaLogger

class FlexityReaderConfigRepository(
    private val sharedPreferences: SharedPreferences,
    private val jacksonMapper: ObjectMapper,
    private val flexityReaderApi: FlexityReaderApi,
) {
    private val configCache = AtomicReference<FlexityReaderConfig?>(null)

    private val mutex = Mutex()

    private val logger = ViaLogger.getLogger(FlexityReaderConfigRepository::class.java)

    suspend fun loadConfig(
        forceDownload: Boolean = false,
    ): Result<FlexityReaderConfig> =
        withContext(Dispatchers.IO) {
            // Holding the lock across the fetch means a second concurrent caller waits and then
            // finds the freshly stored config instead of downloading again, unless it also forces
            // a download.
            mutex.withLock {
                runCatching {
                    logger.info("request flexity config. forceDownload = $forceDownload")
                    val config = if (forceDownload) null else getCachedConfig()
                    if (config == null) {
                        loadConfigFromServer()
                            .also { ret ->
                                storeConfig(ret)
                                updateRefreshWorker(ret)
                            }
                    } else {
                        config
                    }
                }.onFailure { logger.warning("request flexity config failed", it) }
            }
        }

    /**
     * Runs without the mutex; a SharedPreferences hit is not written back into configCache, so
     * later calls read and parse SharedPreferences again until a server load fills the memory
     * cache.
     */
    suspend fun getCachedConfig(): FlexityReaderConfig? = configCache.get() ?: loadConfigFromSharedPrefs()

    private suspend fun loadConfigFromServer(): FlexityReaderConfig =
        withContext(Dispatchers.IO) {
            val response = flexityReaderApi.getConfig(body = ConfigRequest())
            FlexityReaderConfig(
                features = response.features,
                version = response.version
            )
        }

    private suspend fun loadConfigFromSharedPrefs(): FlexityReaderConfig? =
        withContext(Dispatchers.IO) {
            // A stored string that Jackson cannot parse becomes null here, which makes loadConfig
            // fall back to the server.
            runCatching {
                val configString =
                    sharedPreferences.getString(RIDER_FLEXITY_READER_CONFIGURATION_KEY, "")

                if (configString.isNullOrEmpty()) {
                    null
                } else {
                    jacksonMapper.readValue(configString, FlexityReaderConfig::class.java)
                }
            }.getOrNull()
        }

    private fun storeConfig(config: FlexityReaderConfig) {
        // The memory cache is set before the SharedPreferences write, so this process sees the new
        // config even before the edit is persisted.
        configCache.set(config)
        sharedPreferences.edit {
            putString(RIDER_FLEXITY_READER_CONFIGURATION_KEY, serializeConfig(config))
        }
    }

    private fun updateRefreshWorker(config: FlexityReaderConfig) {
        // A null features object or a null refreshEnabled counts as false and disables the worker.
        RefreshFlexityReaderConfigWorker.setEnabled(config.features?.refreshEnabled == true)
    }

    private fun serializeConfig(config: FlexityReaderConfig): String =
        jacksonMapper.writeValueAsString(config)

    companion object {
        private const val RIDER_FLEXITY_READER_CONFIGURATION_KEY =
            "via.rider.repository.RIDER_FLEXITY_READER_CONFIGURATION_KEY"
    }
}
