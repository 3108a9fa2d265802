package app.backup

/**
 * Failures of the transfer link: the peer was lost, or the export failed with [Error.cause].
 */
open class ConnectionEvents : AppTransferEvent() {
    object ConnectionLostEvent : ConnectionEvents()
    class Error(val cause: Throwable) : ConnectionEvents()
}
