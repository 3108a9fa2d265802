/*
 * Handles a failed NFC document read in NFCActivity. It resets every progress image to gray and
 * hides the progress views, then hands the exception to ApiErrorHandler. For an ApiException it
 * also records a failed enrollment trace. For the two read-document error messages it additionally
 * reports READING_INVALID_DOCUMENT to the activity.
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
import io.talbevo.sdk.reader.tur.id.view.NFCActivity

object NfcReadErrorLambda : Function2<NFCActivity, java.lang.Exception, Unit> {
    override fun invoke(activity: NFCActivity, e: java.lang.Exception) {
        for (imageView in activity.progressBars) {
            imageView.setImageResource(R.drawable.uq_core_progress_gray)
        }
        with(activity.binding) {
            progressContainer.visibility = View.GONE
            progressText.visibility = View.GONE
            progressIndicator.visibility = View.GONE
        }
        // This runs for every exception type. The trace and the onError report below apply only to
        // ApiException.
        ApiErrorHandler(activity.applicationContext).handleError(activity, e, true)
        if (e is ApiException) {
            // Both read-document messages map to READ_DOCUMENT_VALIDATION_FAILED, and any other
            // message maps to UNEXPECTED_ERROR. A blank errorReason is sent as null, and a missing
            // session id becomes an empty string.
            TraceRecorder.TraceRecorderAccess.getInstance().record(
                Trace(
                    activity.sharedPreferences.getString("key_session_id") ?: "",
                    TraceCategory.ENROLLMENT,
                    TraceEvent.COMPLETE,
                    TraceStatus.FAILURE,
                    TracePage.READ,
                    when (e.errorMessage) {
                        "READ_DOCUMENT_INVALID_SIGNATURE" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                        "READ_DOCUMENT_VALIDATION_FAILED" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                        else -> TraceStatusCode.UNEXPECTED_ERROR
                    },
                    e.errorReason.takeUnless { it.isBlank() },
                    activity.document.documentType,
                )
            )
            // This call comes after handleError and after the trace is recorded.
            if (e.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE" || e.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED") {
                activity.onError(ErrorStatus.READING_INVALID_DOCUMENT, null)
            }
        }
    }
}
