package app.backup

/**
 * Progress of a transfer: the export is ready to send, the transfer started, moved on (progress in
 * percent of totalSize bytes), was cancelled or ended, or its import succeeded.
 */
open class TransferEvents : AppTransferEvent() {
    class Ready(val exportId: String?, val fileName: String?, val fileSize: Long) : TransferEvents()
    object TransferStartEvent : TransferEvents()
    class TransferProgressEvent(val totalSize: Long, val progress: Int) : TransferEvents()
    class TransferCancelEvent(val reason: Int) : TransferEvents()
    object TransferEventsImportSuccess : TransferEvents()
}
