package app.report

/** A picked image waiting for upload, by its uri string. */
data class PendingAttachment(val uri: String)
