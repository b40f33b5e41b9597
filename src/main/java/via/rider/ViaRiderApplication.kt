/*
 * The application class: Hilt injects it, it exposes its single instance through a static
 * accessor, and it gives WorkManager a default configuration.
 */
package via.rider

import android.app.Application
import android.content.res.Resources
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import via.rider.features.flexity_reader.FlexityReaderConfigRepository

@HiltAndroidApp(Application::class)
class ViaRiderApplication : Hilt_ViaRiderApplication(), Configuration.Provider {
    // Taken by code that Hilt does not build, e.g. the refresh worker.
    @Inject lateinit var flexityReaderConfigRepository: FlexityReaderConfigRepository

    /**
     * The getter builds a new default Configuration on each read.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        // Set before super.onCreate, where Hilt's injection runs, so getInstance already works
        // during startup.
        instance = this
        super.onCreate()
    }

    fun getAppResources(): Resources = resources

    companion object {
        private lateinit var instance: ViaRiderApplication

        /**
         * Throws if called before onCreate has run, since instance is lateinit.
         */
        @JvmStatic
        fun getInstance(): ViaRiderApplication = instance
    }
}
