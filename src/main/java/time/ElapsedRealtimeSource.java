/*
 * Time source reading SystemClock.elapsedRealtime, milliseconds since boot including deep sleep.
 */
package time;

import android.os.SystemClock;

public final class ElapsedRealtimeSource implements TimeSource {
    @Override
    public final long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
