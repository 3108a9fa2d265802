package logging

/**
 * One event for the server log: its type (e.g. "CALL_DECLINED" or an encryption error name), its
 * level ("INFO", "ERROR", or empty), the device and connection it happened on, and its message.
 */
data class LogEvent(
    val type: String,
    val level: String,
    val deviceContext: DeviceContext,
    val message: ErrorDetail
)
