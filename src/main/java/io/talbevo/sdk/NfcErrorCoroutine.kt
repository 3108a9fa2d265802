/*
 * Moves an NFCActivity into its error state after a failed read. It grays the progress indicators,
 * hides the reading views and has an ApiErrorHandler present the exception. Only an ApiException
 * is also recorded as a failed enrollment trace on the read page. A signature or validation
 * failure additionally reports an invalid-document error back to the activity.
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
import io.talbevo.sdk.reader.qat.id.view.NFCActivity

internal class NfcErrorCoroutine(
    private val activity: NFCActivity,
    private val exception: Exception
) {

    fun run() {
        activity.progressBars.forEach { it.setImageResource(R.drawable.uq_core_progress_gray) }

        activity.binding.apply {
            readingLayout.visibility = View.GONE
            readingLabel.visibility = View.GONE
            readingProgress.visibility = View.GONE
        }

        val errorDialogPresenter = ApiErrorHandler(activity.applicationContext)
        errorDialogPresenter.handleError(activity, exception, true)

        if (exception is ApiException) {
            // The session id falls back to an empty string when none is stored. Both signature and
            // validation messages map to READ_DOCUMENT_VALIDATION_FAILED, and any other message
            // becomes UNEXPECTED_ERROR. A blank errorReason is sent as null.
            TraceRecorder.TraceRecorderAccess.getInstance().record(
                Trace(
                    activity.sharedPreferences.getString("key_session_id") ?: "",
                    TraceCategory.ENROLLMENT,
                    TraceEvent.COMPLETE,
                    TraceStatus.FAILURE,
                    TracePage.READ,
                    when (exception.errorMessage) {
                        "READ_DOCUMENT_INVALID_SIGNATURE" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                        "READ_DOCUMENT_VALIDATION_FAILED" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                        else -> TraceStatusCode.UNEXPECTED_ERROR
                    },
                    if (exception.errorReason.isNotBlank()) exception.errorReason else null,
                    DocumentType.QAT_ID
                )
            )

            // Only these two messages end the read with READING_INVALID_DOCUMENT. Other API errors
            // get just the handled error and the trace.
            if (exception.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE" || exception.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED") {
                activity.onError(ErrorStatus.READING_INVALID_DOCUMENT, null)
            }
        }
    }
}
