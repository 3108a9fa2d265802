package logging

/** The message part of a [LogEvent]. */
data class ErrorDetail(val message: String)
