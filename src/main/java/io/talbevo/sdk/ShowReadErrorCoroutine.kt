/*
 * Turns a failed chip read into UI feedback. Progress icons and step views are reset and
 * ApiErrorHandler shows the error. ApiException failures are also traced and may trigger the
 * activity's invalid-document path.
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
import io.talbevo.sdk.reader.passport.view.NFCActivity

/**
 * Resets the reading progress views and shows the error. For an [ApiException] a failure trace is sent and
 * invalid documents are reported as [ErrorStatus.READING_INVALID_DOCUMENT].
 */
fun showReadError(
    activity: NFCActivity,
    error: Exception
) {
    for (iconStep in activity.progressBars) iconStep.setImageResource(R.drawable.uq_core_progress_gray)
    activity.binding.firstView.visibility = View.GONE
    activity.binding.secondView.visibility = View.GONE
    activity.binding.thirdView.visibility = View.GONE
    // Every error goes to the handler first, including the errors later raised again through
    // onError.
    ApiErrorHandler(activity.applicationContext).handleError(activity, error, true)
    if (error is ApiException) {
        // A missing session id becomes an empty string, and a blank errorReason is sent as null.
        val trace = Trace(
            activity.sharedPreferences.getString("key_session_id") ?: "",
            TraceCategory.ENROLLMENT,
            TraceEvent.COMPLETE,
            TraceStatus.FAILURE,
            TracePage.READ,
            when (error.errorMessage) {
                "READ_DOCUMENT_INVALID_SIGNATURE" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                "READ_DOCUMENT_VALIDATION_FAILED" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                else -> TraceStatusCode.UNEXPECTED_ERROR
            },
            error.errorReason.ifBlank { null },
            activity.document.documentType
        )
        // The trace is recorded through the shared TraceRecorder instance before any onError call.
        TraceRecorder.TraceRecorderAccess.getInstance().record(trace)

        // Both messages map to READ_DOCUMENT_VALIDATION_FAILED in the trace. Other ApiExceptions
        // stop after tracing.
        if (error.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE" || error.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED") {
            activity.onError(ErrorStatus.READING_INVALID_DOCUMENT, null)
        }
    }
}
