/*
 * Turns a failed API call into either an ErrorStatus for the calling activity or a toast.
 * handleError first checks whether the throwable is an ApiException. If it is, it switches on the
 * HTTP code, and for a 400 also on errorMessage. Failures the flow cannot continue past produce a
 * status, which is passed to listener.onError and also returned. Transient failures only show a
 * toast, and only when retry is true. getErrorMessageResId picks the toast text, matching on the
 * message first and the code second. One counter in the companion object is shared by every
 * instance and throttles 500 responses.
 */
package io.talbevo.sdk

import android.content.Context
import io.talbevo.sdk.core.exceptions.ApiException
import java.net.HttpURLConnection

internal class ApiErrorHandler(
    private val context: Context
) {
    companion object {
        /**
         * Lives in the companion, so it persists across handler instances, including the fresh one
         * NfcFailureLambda builds on each failure. It resets only when a 500 is escalated.
         */
        private var internalErrorCount = 0
    }

    /**
     * The returned value is the same status already sent to listener.onError, or null when only a
     * toast, or nothing, happened. retry gates toasts for ApiException cases only.
     */
    fun handleError(listener: SdkBaseActivity, throwable: Throwable, retry: Boolean): ErrorStatus? {
        var errorStatus: ErrorStatus? = null
        if (throwable is ApiException) {
            when (throwable.errorCode) {
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    errorStatus = ErrorStatus.FORBIDDEN
                }

                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    errorStatus = ErrorStatus.INVALID_SESSION
                }

                HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                    // A 408 leaves errorStatus null, so the caller gets no status and the listener
                    // is not notified.
                    if (retry) ToastHelper.showToastResource(context, R.string.uq_error_network_unavailable)
                }

                HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                    // Example: the first 500 moves the count from 0 to 1 and shows a toast. The
                    // second moves it to 2 and toasts again. The third sees 2 > 1, resets the
                    // count to 0 and returns INTERNAL_ERROR.
                    if (internalErrorCount > 1) {
                        internalErrorCount = 0
                        errorStatus = ErrorStatus.INTERNAL_ERROR
                    } else {
                        internalErrorCount++
                        if (retry) ToastHelper.showToastResource(
                            context,
                            R.string.uq_error_internal_error
                        )
                    }
                }

                HttpURLConnection.HTTP_UNAVAILABLE -> {
                    if (retry) ToastHelper.showToastResource(
                        context,
                        R.string.uq_error_service_unavailable
                    )
                }

                HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> {
                    if (retry) ToastHelper.showToastResource(
                        context,
                        R.string.uq_error_request_timeout
                    )
                }

                // A 413 is reported at once as PAYLOAD_ERROR, with no toast.
                HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> {
                    errorStatus = ErrorStatus.PAYLOAD_ERROR
                }

                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    // An expired session on a 400 is treated like a 401. The two document-reading
                    // messages deliberately produce neither a status nor a toast here;
                    // NfcFailureLambda reports them itself.
                    when (throwable.errorMessage) {
                        "SESSION_EXPIRED_OR_NOT_FOUND" -> {
                            errorStatus = ErrorStatus.INVALID_SESSION
                        }

                        "READ_DOCUMENT_INVALID_SIGNATURE", "READ_DOCUMENT_VALIDATION_FAILED" -> {

                        }

                        else -> {
                            // Any other 400 message only toasts its mapped text and returns null.
                            if (retry) ToastHelper.showToastResource(
                                context,
                                getErrorMessageResId(throwable)
                            )
                        }
                    }
                }

                else -> {
                    // Any code not listed above, such as 404, becomes UNEXPECTED_ERROR.
                    errorStatus = ErrorStatus.UNEXPECTED_ERROR
                }
            }
            // The listener is called only for non-null statuses, so toast-only cases never reach
            // onError.
            errorStatus?.let {
                listener.onError(it, null)
            }
        } else {
            // A throwable that is not an ApiException always toasts, even when retry is false, and
            // returns null.
            ToastHelper.showToastResource(context, R.string.uq_error_something_wrong)
        }
        return errorStatus
    }

    /**
     * The message wins over the code. For example, "FACE_NO_MATCH" maps to face_no_match whatever
     * the status. An unknown message with a 504 falls through to request_timeout.
     */
    fun getErrorMessageResId(error: ApiException): Int {
        return when (error.errorMessage) {
            "FACE_ZOOM_LIVENESS_FAILED", "FACE_LIVENESS_FAILED" -> R.string.uq_error_face_liveness_failed
            "READ_DOCUMENT_VALIDATION_FAILED", "READ_DOCUMENT_INVALID_SIGNATURE" -> R.string.uq_error_read_document_invalid
            "READ_DOCUMENT_EXPIRED" -> R.string.uq_error_read_document_expired
            "SCAN_DOCUMENT_EDIT_NOT_ENABLED" -> R.string.uq_error_scan_document_edit_not_enabled
            "SCAN_DOCUMENT_NOT_RECOGNIZED" -> R.string.uq_error_scan_document_not_recognized
            "SCAN_DOCUMENT_FRONT_BACK_MISMATCH" -> R.string.uq_error_scan_document_front_back_mismatch
            "SCAN_DOCUMENT_EXPIRED" -> R.string.uq_error_scan_document_expired
            "FACE_ZOOM_LIVENESS_RETRY" -> R.string.uq_error_face_liveness_retry
            "FACE_NO_MATCH" -> R.string.uq_error_face_no_match
            "SESSION_EXPIRED_OR_NOT_FOUND" -> R.string.uq_error_session_expired_or_not_found
            "INVALID_INPUT" -> R.string.uq_error_invalid_input
            else -> when (error.errorCode) {
                HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> R.string.uq_error_request_timeout
                HttpURLConnection.HTTP_UNAVAILABLE -> R.string.uq_error_service_unavailable
                else -> R.string.uq_error_something_wrong
            }
        }
    }
}
