/*
 * Reads local feature toggles from SharedPreferences. Each toggle is on while its key has never
 * been written, and only a stored false turns it off.
 */
package via.rider.repository

import android.content.SharedPreferences
import javax.inject.Inject

class LocalFeatureToggleRepository @Inject constructor(private val sharedPreferences: SharedPreferences) {
    fun isPlusOneTypesEnabled(): Boolean = sharedPreferences.getBoolean(PLUS_ONE_TYPES, true)

    fun showDriverInfoInWaitForRide(): Boolean = sharedPreferences.getBoolean(DRIVER_INFO_IN_WFR, true)

    companion object {
        const val PLUS_ONE_TYPES = "toggle_plus_one_types"
        const val DRIVER_INFO_IN_WFR = "toggle_driver_info_in_wait_for_ride"
    }
}
