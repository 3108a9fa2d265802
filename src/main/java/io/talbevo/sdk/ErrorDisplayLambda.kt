/*
 * Coroutine body that shows a read error on NFCActivity: it greys every progress image, hides
 * three image views and passes the error to ApiErrorHandler. For an ApiException it also records
 * an enrollment-complete failure trace for the read page, tagged with the document type. For the
 * validation or signature messages it then reports READING_INVALID_DOCUMENT to the activity.
 * create and invoke let the coroutine machinery start a fresh copy that holds the same activity
 * and error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk

import android.content.Context
import android.view.View
import kotlinx.coroutines.CoroutineScope
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.reader.sau.id.view.NFCActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ErrorDisplayLambda(private val activity: NFCActivity, private val error: Exception, completion: Continuation<Unit>?): SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows the exception if the coroutine was resumed with a failure, so no UI is touched
        // in that case.
        result.getOrThrow();
        val id = NFCActivity.sessionCount;
        activity.progressBars.forEach { it.setImageResource(R.drawable.uq_core_progress_gray) }
        activity.binding.imageView1.setVisibility(View.GONE)
        activity.binding.imageView2.setVisibility(View.GONE)
        activity.binding.imageViewFail.setVisibility(View.GONE)
        val context: Context = activity.getApplicationContext();
        val errorDialogPresenter = ApiErrorHandler(context);
        errorDialogPresenter.handleError(activity, error, true);
        if (error is ApiException) {
            var sessionId = activity.sharedPreferences.getString("key_session_id");
            // A missing session id is traced as an empty string rather than null.
            if (sessionId == null) {
                sessionId = "";
            }
            val traceCategory = TraceCategory.ENROLLMENT;
            val traceEvent = TraceEvent.COMPLETE;
            val traceStatus = TraceStatus.FAILURE;
            val tracePage = TracePage.READ;
            val traceStatusCode: TraceStatusCode;
            // Only these messages get their own status code. Any other ApiException is traced as
            // UNEXPECTED_ERROR.
            if (error.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED" || error.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE") {
                traceStatusCode = TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED;
            } else {
                traceStatusCode = TraceStatusCode.UNEXPECTED_ERROR;
            }
            var traceStatusDetails: String? = null;
            val ex = error.errorReason;
            // An empty or whitespace-only reason leaves the details null instead of sending a
            // blank string.
            if (!ex.isBlank()) {
                traceStatusDetails = error.errorReason;
            }
            val extraField = activity.document.documentType;
            val trace = Trace(sessionId, traceCategory, traceEvent, traceStatus, tracePage, traceStatusCode, traceStatusDetails, extraField);
            TraceRecorder.TraceRecorderAccess.getInstance().record(trace);
            // A validation or signature failure also shows the invalid-document error after tracing.
            if (error.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED" || error.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE") {
                activity.onError(ErrorStatus.READING_INVALID_DOCUMENT, null);
            }
            return Unit;
        }
        else {
            return Unit;
        }
    }

    /**
     * Builds a new instance holding the same activity and error; the scope passed as value is not
     * used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ErrorDisplayLambda(activity, error, completion as Continuation<Unit>)
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Runs the body of a fresh copy at once with a successful Unit result, so all the work
        // happens inside this call and Unit is returned.
        return (create(value, completion) as ErrorDisplayLambda).invokeSuspend(Result.success(Unit));
    }
}
