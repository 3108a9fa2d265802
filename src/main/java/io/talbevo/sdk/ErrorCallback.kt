package io.talbevo.sdk

/**
 * This interface is used to notify about errors.
 */
internal interface ErrorCallback {
    /**
     * Called when an error is encountered.
     *
     * @param error The error status.
     * @param throwable The throwable object containing the error details; null when there is none.
     */
    fun onError(error: ScannerModelLoader.ScannerStatus, throwable: Throwable?)
}
