/*
 * Reacts to a failed document read on the dza NFCActivity. handle resets every progress image to
 * gray, hides the progress, status and hint views, and passes the error to ApiErrorHandler. An
 * ApiException is also recorded as a failed enrollment trace for the read page. The two
 * document-validation messages also move the activity to its invalid-document error.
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
import io.talbevo.sdk.reader.dza.id.view.NFCActivity

class ReadErrorHandlerDza(private val activity: NFCActivity, private val error: Exception) {

    suspend fun handle() {

        activity.progressBars.forEach {
            it.setImageResource(R.drawable.uq_core_progress_gray)
        }
        activity.binding.run {
            readingProgressView.visibility = View.GONE
            readingStatusView.visibility = View.GONE
            readingHintView.visibility = View.GONE
        }
        ApiErrorHandler(activity.applicationContext).handleError(activity, error, true)
        if (error is ApiException) {
            // A missing session id is recorded as an empty string.
            val sessionId = activity.sharedPreferences.getString("key_session_id") ?: ""
            val errorMessage = error.errorMessage

            // Both validation messages share one status code; every other message counts as
            // unexpected.
            val statusCode =
                if(errorMessage  == "READ_DOCUMENT_INVALID_SIGNATURE")
                    TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                else if(errorMessage == "READ_DOCUMENT_VALIDATION_FAILED")
                    TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                else
                    TraceStatusCode.UNEXPECTED_ERROR

            // A blank reason is sent as null.
            val reason = if (error.errorReason.isBlank()) null else error.errorReason

            TraceRecorder.TraceRecorderAccess.getInstance().record(
                Trace(
                    sessionId,
                    TraceCategory.ENROLLMENT,
                    TraceEvent.COMPLETE,
                    TraceStatus.FAILURE,
                    TracePage.READ,
                    statusCode,
                    reason,
                    activity.document.documentType
                )
            )

            // Other ApiExceptions get no onError call here.
            if(errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE" || errorMessage == "READ_DOCUMENT_VALIDATION_FAILED") {
                activity.onError(ErrorStatus.READING_INVALID_DOCUMENT, null)
            }
        }
    }
}
