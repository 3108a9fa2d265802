package io.talbevo.sdk

/**
 * This interface is used to notify about errors.
 */
interface ErrorCallback {
    /**
     * Called when an error is encountered.
     *
     * @param error The error status.
     * @param throwable The throwable object containing the error details.
     */
    fun onError(error: ScannerModelLoader.ScannerStatus, throwable: Throwable)
}
