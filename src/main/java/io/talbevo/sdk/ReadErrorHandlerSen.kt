/*
 * Handles a failed read on NFCActivity: it sets every progress dot to the gray drawable, hides the
 * photo buttons and image, and passes the exception to ApiErrorHandler. For an ApiException it
 * also records a failed READ trace, and for two known error messages it reports
 * READING_INVALID_DOCUMENT through activity.onError. Other exceptions get only the generic
 * handling.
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
import io.talbevo.sdk.reader.sen.id.view.NFCActivity

internal class ReadErrorHandlerSen(
    private val activity: NFCActivity,
    private val exception: Exception
) {
    fun handle() {
        fun selectedColorDot(selectedDotNumber: Int) {
            for ((index, dot) in activity.progressBars.withIndex()) {
                when (index) {
                    selectedDotNumber - 1 -> dot.setImageResource(R.drawable.uq_core_progress_gray)
                    else -> dot.setImageResource(R.drawable.uq_core_progress_gray)
                }
            }
        }

        val state = NFCActivity.sessionCount
        selectedColorDot(state)

        activity.binding.takePhotoBtn.visibility = View.GONE
        activity.binding.cancelPhotoBtn.visibility = View.GONE
        activity.binding.imageView.visibility = View.GONE

        // Generic handling runs first for every exception, before the trace and the onError call
        // that apply only to an ApiException.
        ApiErrorHandler(activity.applicationContext).handleError(
            activity, exception, true
        )
        if (exception is ApiException) {
            // Both known messages map to READ_DOCUMENT_VALIDATION_FAILED and any other to
            // UNEXPECTED_ERROR; a blank errorReason is recorded as a null statusMessage.
            TraceRecorder.TraceRecorderAccess.getInstance().record(
                Trace(
                    sessionId = activity.sharedPreferences.getString("key_session_id") ?: "",
                    category = TraceCategory.ENROLLMENT,
                    event = TraceEvent.COMPLETE,
                    status = TraceStatus.FAILURE,
                    page = TracePage.READ,
                    statusCode = when (exception.errorMessage) {
                        "READ_DOCUMENT_INVALID_SIGNATURE" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                        "READ_DOCUMENT_VALIDATION_FAILED" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                        else -> TraceStatusCode.UNEXPECTED_ERROR
                    },
                    statusMessage = exception.errorReason.takeIf { !it.isBlank() },
                    documentType = activity.document.documentType
                )
            )
            // Messages other than these two fall through with no onError call.
            when (exception.errorMessage) {
                "READ_DOCUMENT_INVALID_SIGNATURE" -> {
                    activity.onError(ErrorStatus.READING_INVALID_DOCUMENT, null)
                }

                "READ_DOCUMENT_VALIDATION_FAILED" -> {
                    activity.onError(ErrorStatus.READING_INVALID_DOCUMENT, null)
                }
            }
        }
    }
}
