/*
 * Handles a failed NFC read for NFCActivity. It resets the retry counter and the progress UI, then
 * hands the exception to a fresh ApiErrorHandler with retry true, so the handler's toasts and
 * onError calls happen first. For an ApiException it also records a failure Trace tagged NLD_DL
 * for the session stored in prefs. For the two document-validation messages it calls onError with
 * READING_INVALID_DOCUMENT, because handleError ignores those on a 400.
 */
package io.talbevo.sdk

import android.view.View
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.reader.nld.dl.view.NFCActivity

internal fun NfcFailureLambda(activity: NFCActivity, exception: Exception) {
    activity.retryCount = 0
    activity.binding.progressBar.progress = 0
    activity.binding.progressText.visibility = View.GONE
    activity.binding.progressDetail.visibility = View.GONE
    activity.binding.statusView.visibility = View.GONE
    val appContext = activity.applicationContext
    val errorHandler = ApiErrorHandler(appContext)
    // The returned status is ignored, since handleError has already called activity.onError with
    // it.
    errorHandler.handleError(activity, exception, true)

    when (exception) {
        is ApiException -> {
            val prefs = activity.getPrefs()
            // A missing session id is traced as an empty string.
            var sessionId = prefs.getString("key_session_id") ?: ""

            // Create trace event for failure
            var trace = Trace(
                sessionId = sessionId,
                category = TraceCategory.ENROLLMENT,
                event = TraceEvent.COMPLETE,
                status = TraceStatus.FAILURE,
                page = TracePage.READ,
                statusCode = if (exception.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED" || exception.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE") {
                    // Both validation messages share one trace status code, regardless of the HTTP
                    // code.
                    TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                } else {
                    TraceStatusCode.UNEXPECTED_ERROR
                },
                statusMessage = if (exception.errorReason.isBlank()) {
                    // A blank reason is sent as null, not as an empty message.
                    null
                } else {
                    exception.errorReason
                },
                documentType = DocumentType.NLD_DL
            )

            // The trace is recorded before the activity is notified of the invalid document.
            TraceRecorder.TraceRecorderAccess.getInstance().record(trace)

            // For a 400 with these messages, handleError reports nothing, so the activity is
            // notified here.
            if (exception.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED" || exception.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE") {
                activity.onError(ErrorStatus.READING_INVALID_DOCUMENT, null)
            }
        }
    }
}
