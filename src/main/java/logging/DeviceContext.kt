package logging

/**
 * The device side of a [LogEvent]: a short note on what happened (e.g. "DECLINE"), the device's
 * Android id, the call session the event belongs to, and a numeric code of the event.
 */
data class DeviceContext(
    val info: String = "",
    val androidId: String = "",
    val sessionId: String = "",
    val code: Int = 0
)
