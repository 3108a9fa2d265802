package io.talbevo.sdk

import java.util.Date
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs

/**
 * Holds a clock correction in milliseconds that is added to device time. It stays zero until
 * syncTime applies an offset.
 */
object TimeOffsetManager {

    var timeOffset: Long = 0L

    fun getCurrentDate(): Date {
        return Date(System.currentTimeMillis() + timeOffset)
    }

    suspend fun syncTime(networkRequestManager: NetworkRequestManager) {
        // Any failure is logged and swallowed, so timeOffset keeps its previous value.
        try {
            val requestTime = System.currentTimeMillis()
            val dto = networkRequestManager.getServerTime()
            val responseTime = System.currentTimeMillis()
            // Half the round trip is taken as the one-way delay. For example, a 300 ms round trip
            // gives 150 ms.
            val latency = (responseTime - requestTime) / 2

            dto?.let {
                val serverTimestamp = it.timestamp
                val calculatedOffset = serverTimestamp - (requestTime + latency)

                // Offsets of 10 seconds or less are ignored and the offset is reset to
                // zero.
                if (abs(calculatedOffset) > 10_000L) {
                    timeOffset = calculatedOffset
                    TalbevoLogger.log("Time offset applied and saved: ${calculatedOffset}ms")
                } else {
                    timeOffset = 0L
                    TalbevoLogger.log("Time offset (${calculatedOffset}ms) within threshold. Using no offset.")
                }
            }
        } catch (e: Exception){
            if (e is CancellationException) throw e
            e.message
            TalbevoLogger.logThrowable("TimeOffsetManager", e)

        }
    }

    /**
     * Server time in milliseconds since the epoch.
     */
    data class TimeResponse(val timestamp: Long = 0L)
}
