/*
 * Handles a failed NFC chip read in the reading activity. It greys out the progress indicators and
 * hides the reading animation and status, then passes the error to ApiErrorHandler. Only
 * ApiException errors go further: a failure trace is recorded, and signature or validation
 * failures are reported to the activity as an invalid document.
 */
package io.talbevo.sdk

import android.view.View
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.reader.mar.id.view.NFCActivity

class NfcReadErrorHandlerMar(private val activity: NFCActivity, private val error: Exception) {

    fun handle() {
        NFCActivity.activeCount
        
        // Every progress indicator is set to the grey image so none of them looks complete after
        // the failure.
        activity.progressBars.forEach { progressBar ->
            progressBar.setImageResource(R.drawable.uq_core_progress_gray)
        }

        activity.binding.apply {
            readingAnimation.visibility = View.GONE
            readingProgress.visibility = View.GONE
            readingStatus.visibility = View.GONE
        }

        ApiErrorHandler(activity.applicationContext).handleError(activity, error, true)

        // Any other exception type gets only the UI reset and ApiErrorHandler above, with no trace
        // and no onError call.
        if (error is ApiException) {
            // Error tracking
            val trace = Trace(
                sessionId = activity.sharedPreferences.getString("key_session_id") ?: "",
                category = TraceCategory.ENROLLMENT,
                event = TraceEvent.COMPLETE,
                status = TraceStatus.FAILURE,
                page = TracePage.READ,
                statusCode = when (error.errorMessage) {
                    "READ_DOCUMENT_INVALID_SIGNATURE" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                    "READ_DOCUMENT_VALIDATION_FAILED" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                    else -> TraceStatusCode.UNEXPECTED_ERROR
                },
                statusMessage = if (error.errorReason.isNotBlank()) error.errorReason else null,
                documentType = activity.document.documentType
            )
            // The trace goes through the shared recorder instance. A blank errorReason was turned
            // into a null statusMessage above.
            TraceRecorder.TraceRecorderAccess.getInstance().trace(trace)

            // Only these two messages reach onError from here. Any other ApiException message
            // leaves the outcome to ApiErrorHandler.
            when (error.errorMessage) {
                "READ_DOCUMENT_INVALID_SIGNATURE", "READ_DOCUMENT_VALIDATION_FAILED" -> {
                    activity.onError(ErrorStatus.READING_INVALID_DOCUMENT, null)
                }
            }
        }
    }
}
