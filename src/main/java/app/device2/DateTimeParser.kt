/*
 * Turns timestamp text into a Long count. parseFormattedDate finds the date, subsecond and offset
 * pieces after a start key and hands them to parseTimestamp, which parses the date in a configured
 * time zone and applies parseTimeOffset. Failures come back as ErrorResult instead of throwing.
 * clampRange and checkBounds are separate index helpers.
 */
package app.device2

import checks.ArgumentChecks
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min

object DateTimeParser {

    @JvmStatic
    fun String.parseTimeOffset(): TaskResult<Long> {
        // Accepts exactly five characters, a sign then HHMM digits with hours 0..23 and minutes
        // 0..59; any failed require becomes an ErrorResult.
        return try {
            require(length == 5)
            val signChar = get(0)
            require(listOf('-', '+').contains(signChar))
            require(substring(1..4).all { it.isDigit() })
            val hours = substring(1..2).toLong()
            require(hours in 0..23)
            val minutes = substring(3..4).toLong()
            require(minutes in 0..59)
            val isMinus = when (signChar) {
                '+' -> false
                '-' -> true
                else -> throw Exception()
            }
            // Example: "+0130" gives (1*60+30)*60*1e9 = 5,400,000,000,000 nanoseconds, returned as
            // -5,400,000,000,000.
            val totalNanos = (hours * 60 + minutes) * 60 * 1000_000_000

            // '+' gives a negative value, '-' a positive one
            OkResult(if (isMinus) totalNanos else -totalNanos)
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    @JvmStatic
    fun parseFormattedDate(dateString: String, startDateString: String): TaskResult<Long> {
        val result: TaskResult<TaskResult<Long>> = try {
            // Groups 3, 5 and 7 lie inside the suffix pattern; a missing match, date or subsecond
            // group throws at !! and is caught, but the offset group may be null.
            val match = Regex("$startDateString(.*?)(${TimestampSuffixPattern.value()})").find(dateString)
            val date = match?.groups?.get(3)?.value!!
            val subseconds = match?.groups?.get(5)?.value!!
            val offset = match?.groups?.get(7)?.value
            OkResult(parseTimestamp(date, subseconds, offset))
        } catch (e: Throwable) {
            ErrorResult(e)
        }
        // Flattens the nesting so a regex error and a parse error both surface as one ErrorResult.
        return ResultHolder.unwrapResult(result)
    }

    @JvmStatic
    fun parseTimestamp(dateString: String, nanosString: String, offsetString: String?): TaskResult<Long> {
        return try {
            val dateFormat = SimpleDateFormat(DatePattern.value(), Locale.US)
            val zoneResult: TaskResult<TimeZone> = try {
                OkResult(TimeZone.getTimeZone(PrimaryTimeZoneId.value()))
            } catch (e: Throwable) {
                ErrorResult(e)
            }
            // If the primary zone lookup throws, the fallback zone is used.
            dateFormat.calendar.timeZone =
                zoneResult.valueOrDefault(TimeZone.getTimeZone(FallbackTimeZoneId.value()))
            val date = dateFormat.parse(dateString)!!
            val inputNanos = nanosString.toLong()
            // A missing or malformed offset counts as zero instead of failing the parse.
            val inputOffset = offsetString?.parseTimeOffset()?.valueOrNull() ?: 0L

            OkResult(multiplyAdd(date.time, 1000000, inputNanos, inputOffset))
        } catch (e: Throwable) {
            ErrorResult(e)
        }
    }

    @JvmStatic
    fun clampRange(size: Int, targetSize: Int, index: Int): Int {
        // Example: with size 3 and targetSize 10, index 2 gives 0, index 8 gives 5 and index 20
        // gives 10.
        return min(max(0, index - size), targetSize)
    }

    @JvmStatic
    fun checkBounds(size: Int, outSize: Int, offset: Int, startOffset: Int, count: Int) {
        // All three counts must be non-negative, and each span must fit within its limit.
        ArgumentChecks.checkArgument(startOffset >= 0)
        ArgumentChecks.checkArgument(size >= 0)
        ArgumentChecks.checkArgument(offset >= 0)
        ArgumentChecks.checkArgument(size + startOffset <= count)
        ArgumentChecks.checkArgument(offset + startOffset <= outSize)
    }
}
