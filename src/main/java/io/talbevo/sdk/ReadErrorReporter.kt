/*
 * Reports a failed document read on the reader screen. report first resets the progress icons to
 * gray and hides the reading indicator, status and hint, then passes the error to ApiErrorHandler.
 * Only for an ApiException does it also record a failure trace and, for the two validation
 * messages, tell the screen the document is invalid. report is a suspend function, so it must run
 * in a coroutine.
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
import io.talbevo.sdk.reader.irq.id.view.NFCActivity

internal class ReadErrorReporter(
    private val activity: NFCActivity,
    private val error: Exception
) {

    suspend fun report() {
        for (drawableView in activity.progressBars) {
            drawableView.setImageResource(R.drawable.uq_core_progress_gray)
        }
        activity.binding.readingIndicator.visibility = View.GONE
        activity.binding.readingStatus.visibility = View.GONE
        activity.binding.readingHint.visibility = View.GONE

        val errorPresenter = ApiErrorHandler(activity.applicationContext)
        errorPresenter.handleError(
            activity,
            error,
            true,
        )

        if (error is ApiException) {
            // A missing session id is recorded as an empty string rather than skipping the trace.
            val sessionId = activity.sharedPreferences.getString(
                "key_session_id"
            ) ?: ""
            // Both validation messages map to the same status code; any other message counts as
            // UNEXPECTED_ERROR.
            val traceStatusCode = when (error.errorMessage) {
                "READ_DOCUMENT_INVALID_SIGNATURE" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                "READ_DOCUMENT_VALIDATION_FAILED" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                else -> TraceStatusCode.UNEXPECTED_ERROR
            }

            // A blank reason, such as "  ", is sent as null.
            val errorReason = if (error.errorReason.isBlank()) null else error.errorReason
            val trace = Trace(
                sessionId,
                TraceCategory.ENROLLMENT,
                TraceEvent.COMPLETE,
                TraceStatus.FAILURE,
                TracePage.READ,
                traceStatusCode,
                errorReason,
                activity.document.documentType
            )
            TraceRecorder.TraceRecorderAccess.getInstance().record(trace)

            // onError runs only after the trace is recorded, and only for these two messages;
            // other API errors are left to ApiErrorHandler alone.
            if (error.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE" ||
                error.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED"
            ) {
                activity.onError(ErrorStatus.READING_INVALID_DOCUMENT, null)
            }
        }
    }
}
