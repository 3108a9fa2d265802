package logging

/**
 * The device side of a [LogEvent]: what was requested (e.g. "DECLINE" or "sendSignalMessage"), the
 * device (its Android id), the connection (the call session id) and when, as the callers fill them.
 */
data class DeviceContext(
    val requestId: String = "",
    val tenantId: String = "",
    val connectionId: String = "",
    val timeStamp: String = ""
)
