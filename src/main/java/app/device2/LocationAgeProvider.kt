/*
 * Returns how many milliseconds ago the location fix was taken, using the elapsed-realtime clock.
 */
package app.device2

import android.location.Location
import android.os.SystemClock

internal class LocationAgeProvider(
    private val location: Location,
) : () -> Long {
    override fun invoke(): Long {
        val nanos = SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos
        // Dividing by one million turns nanoseconds into whole milliseconds.
        return nanos / 1000000
    }
}
