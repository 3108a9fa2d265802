/*
 * Formats a float count of milliseconds, truncated to a whole long, as H:MM:SS when it spans an
 * hour or more, else as MM:SS.
 */
package app.time

import java.util.Formatter
import java.util.concurrent.TimeUnit

fun Float.formatDuration(): String {
    val millis = this.toLong()
    val hours = TimeUnit.MILLISECONDS.toHours(millis)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
    val milliseconds = TimeUnit.MILLISECONDS.toMillis(millis) - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(millis))

    val stringBuilder = Formatter()
    // For example, 3,723,000 ms gives 1:02:03 and 125,000 ms gives 02:05. Minutes and seconds are
    // the remainders within the hour and the minute.
    if (hours > 0) {
        return stringBuilder.format("%d:%02d:%02d", hours, minutes, seconds).toString()
    } else {
        return stringBuilder.format("%02d:%02d", minutes, seconds).toString()
    }
}
