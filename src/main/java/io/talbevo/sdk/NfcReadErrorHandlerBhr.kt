/*
 * Resets the NFC reading screen after a failed read and reports the failure. handle greys every
 * progress indicator, hides the progress, status and info views, and passes the exception to
 * ApiErrorHandler. For an ApiException it also records a failure trace. It signals an
 * invalid-document error to the activity only for validation or signature failures.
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
import io.talbevo.sdk.reader.bhr.id.view.NFCActivity

class NfcReadErrorHandlerBhr(
    private val activity: NFCActivity,
    private val exception: Exception,
) {
    fun handle() = with(activity) {
        progressBars.forEach {
            it.setImageResource(R.drawable.uq_core_progress_gray)
        }

        binding.readingProgressView.visibility = View.GONE
        binding.readingStatusView.visibility = View.GONE
        binding.readingInfoView.visibility = View.GONE

        ApiErrorHandler(applicationContext).handleError(activity, exception, true)

        if (exception is ApiException) {
            // Both validation and invalid-signature messages map to
            // READ_DOCUMENT_VALIDATION_FAILED and any other message maps to UNEXPECTED_ERROR. A
            // blank reason is sent as null, and a missing session id as an empty string.
            Trace(
                sessionId = sharedPreferences.getString("key_session_id") ?: "",
                category = TraceCategory.ENROLLMENT,
                event = TraceEvent.COMPLETE,
                status = TraceStatus.FAILURE,
                page = TracePage.READ,
                statusCode = if (exception.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED" || exception.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE")
                    TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                else
                    TraceStatusCode.UNEXPECTED_ERROR,
                statusMessage = if (!exception.errorReason.isNullOrBlank()) exception.errorReason else null,
                documentType = activity.document.documentType
            ).also {
                TraceRecorder.TraceRecorderAccess.getInstance().record(it)
            }
            // Other ApiExceptions and non-API exceptions are reported only through
            // ApiErrorHandler.
            if (exception.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED" || exception.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE") {
                onError(ErrorStatus.READING_INVALID_DOCUMENT, null)
            }
        }
    }
}
