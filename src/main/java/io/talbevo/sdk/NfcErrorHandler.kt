/*
 * A coroutine body that resets NFCActivity's reading UI after a failure and then reports that
 * failure. It grays every progress bar, hides three views and passes the exception to
 * ApiErrorHandler. For an ApiException it also records a failed ENROLLMENT COMPLETE trace on the
 * READ page for the stored session. For the two document-validation messages it then calls onError
 * with READING_INVALID_DOCUMENT. create and invoke start each run on a fresh instance that carries
 * the same activity and exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package io.talbevo.sdk

import android.view.View
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.reader.omn.id.view.NFCActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class NfcErrorHandler(
    val activity: NFCActivity,
    val exception: Exception,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // value is ignored. Only the caller's completion changes between instances.
        return NfcErrorHandler(activity, exception, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The body never suspends, so invoke runs it at once and returns Unit to the caller.
        return (create(p1, p2 as Continuation<*>) as NfcErrorHandler).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure result is rethrown here, so none of the UI reset or reporting runs.
        result.getOrThrow()

        for (element in activity.progressBars) {
            element.setImageResource(R.drawable.uq_core_progress_gray)
        }

        val binding = activity.binding
        binding.firstView.visibility = View.GONE
        binding.secondView.visibility = View.GONE
        binding.thirdView.visibility = View.GONE

        val applicationContext = activity.applicationContext
        val errorHandler = ApiErrorHandler(applicationContext)
        errorHandler.handleError(activity, exception, true)

        if (exception is ApiException) {
            val sessionPreferences = activity.sharedPreferences
            // A missing session id is recorded as an empty string, not null.
            val sessionId = sessionPreferences.getString("key_session_id") ?: ""
            val category = TraceCategory.ENROLLMENT
            val event = TraceEvent.COMPLETE
            val status = TraceStatus.FAILURE
            val page = TracePage.READ

            // The validation and signature failures get the validation code. Every other
            // ApiException is recorded as UNEXPECTED_ERROR.
            val traceStatusCode = if (exception.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED" || exception.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE") {
                TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
            } else {
                TraceStatusCode.UNEXPECTED_ERROR
            }

            // A blank errorReason is sent as null, so statusMessage carries only text that has
            // non-space characters.
            val statusMessage = if (!exception.errorReason.isBlank()) exception.errorReason else null
            val document = activity.document
            val trace = Trace(
                sessionId = sessionId,
                category = category,
                event = event,
                status = status,
                page = page,
                statusCode = traceStatusCode,
                statusMessage = statusMessage,
                documentType = document.documentType
            )
            TraceRecorder.TraceRecorderAccess.getInstance().record(trace)

            // The trace is already recorded here. onError fires only for these two failures.
            if (exception.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED" || exception.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE") {
                activity.onError(ErrorStatus.READING_INVALID_DOCUMENT, null)
            }
        }

        return Unit
    }
}
