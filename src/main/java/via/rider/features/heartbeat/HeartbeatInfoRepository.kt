/*
 * The in-memory holder of the last heartbeat; it starts empty, with no inter-modal data.
 */
package via.rider.features.heartbeat

import javax.inject.Inject
import javax.inject.Singleton
import via.rider.frontend.entity.ride.RideStatus

data class InterModalData(val proposalUUID: String? = null, val rideStatus: RideStatus? = null)

data class HeartbeatInfo(val interModalData: InterModalData? = null)

/** Holds the latest heartbeat in memory. */
@Singleton
class HeartbeatInfoRepository @Inject constructor() {
    /**
     * Volatile, so a value set on one thread is seen by readers on other threads; update replaces
     * the whole object and never merges fields.
     */
    @Volatile
    private var heartbeatInfo = HeartbeatInfo()

    fun getHeartbeatInfo(): HeartbeatInfo = heartbeatInfo

    fun update(info: HeartbeatInfo) {
        heartbeatInfo = info
    }
}
