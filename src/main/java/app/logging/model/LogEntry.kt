package app.logging.model

/**
 * One key-value pair added to a log message (see LogUtil.appendLogData).
 */
data class LogEntry(
    val key: String,
    val value: Any?
)
