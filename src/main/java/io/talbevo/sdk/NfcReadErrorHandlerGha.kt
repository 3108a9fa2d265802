/*
 * Reacts to a failed NFC document read on the given activity. It resets every progress image to
 * gray, hides the read progress, status icon and status text, and passes the exception to
 * ApiErrorHandler. For an ApiException it also records a failed-read trace keyed by the session id
 * stored in preferences. When the message is one of the two document validation messages, it
 * reports an invalid document to the activity.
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
import io.talbevo.sdk.reader.gha.id.view.NFCActivity

class NfcReadErrorHandlerGha(val activity: NFCActivity, val exception: Exception) {

    suspend fun handle() {
        activity.progressBars.forEach {
            it.setImageResource(R.drawable.uq_core_progress_gray)
        }
        activity.binding.readProgress.visibility = View.GONE
        activity.binding.readStatusIcon.visibility = View.GONE
        activity.binding.readStatusText.visibility = View.GONE

        ApiErrorHandler(activity.applicationContext).handleError(activity, exception, true)

        when (exception) {
            is ApiException -> {
                val errorMessage = exception.errorMessage
                // A missing session id is traced as an empty string.
                Trace(
                    activity.sharedPreferences.getString("key_session_id") ?: "",
                    TraceCategory.ENROLLMENT,
                    TraceEvent.COMPLETE,
                    TraceStatus.FAILURE,
                    TracePage.READ,
                    when (errorMessage) {
                        "READ_DOCUMENT_INVALID_SIGNATURE" -> {
                            // An invalid signature is traced under the same status code as a
                            // validation failure.
                            TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                        }

                        "READ_DOCUMENT_VALIDATION_FAILED" -> {
                            TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                        }

                        else -> TraceStatusCode.UNEXPECTED_ERROR
                    },
                    if (exception.errorReason.isNotBlank()) {
                        // A blank reason is sent as null rather than as an empty string.
                        exception.errorReason
                    } else null,
                    activity.document.documentType
                ).also {
                    TraceRecorder.TraceRecorderAccess.getInstance().record(it)
                }

                // Only these two messages end with READING_INVALID_DOCUMENT. Other API errors are
                // traced as UNEXPECTED_ERROR and get no onError call here.
                if (errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE"
                    || errorMessage == "READ_DOCUMENT_VALIDATION_FAILED"
                ) {
                    activity.onError(ErrorStatus.READING_INVALID_DOCUMENT, null)
                }
            }
        }
    }
}
