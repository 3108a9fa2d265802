/*
 * Turns a prepared fingerprint request, read from the shared source, into a call to onSuccess with
 * the response or to onError with error details. When the source holds a request, it is
 * configured, sent with the given attributes, and the reply is classified. Network, API and thrown
 * failures are logged or converted to an ErrorMessage. When the source holds a failure instead,
 * its text and stack trace become the onError message.
 */
package app.device2

import app.fingerprint2.ErrorDetails
import app.fingerprint2.ErrorInfo
import app.fingerprint2.ErrorMessage
import app.fingerprint2.FingerprintJsProResponse
import app.text.StringUtils3
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
internal class ResponseProcessor(
    private val source: ResultSource,
    private val attributes: Map<String, Any?>,
    private val onSuccess: (FingerprintJsProResponse) -> Unit,
    private val onError: (ErrorDetails) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // An OkResult is treated as carrying the request, and an ErrorResult as carrying the
        // Throwable that prevented it.
        val result = source.results.value as TaskResult
        if (result is OkResult) {
            val request = result.value as FingerprintRequest
            val outcome = runCatching {
                // Config must be set before build(), so the built request carries the freshly
                // provided configuration.
                request.builder.config = request.configProvider.provide()
                val response = request.sender.execute(request.builder.build(), attributes)
                // A missing body counts as a network failure; with no request ID available,
                // Unknown is logged and returned.
                if (response.body == null) {
                    val errMsg = "Network error. Check your connection or the endpoint URL"
                    val requestId = "Unknown"
                    val logger = FingerprintRequest::class.java.canonicalName
                    // Each piece of the split message is logged separately under the FingerprintJS
                    // tag.
                    for (line in StringUtils3.split("$logger: Error: $errMsg Request ID: $requestId", charArrayOf())) {
                        LogInstrumentation.e("FingerprintJS", line)
                    }
                    ErrorResult(ErrorInfo("Unknown", errMsg))
                } else {
                    val err = response.error
                    val fp = response.fingerprint
                    // Success needs both no error and a fingerprint; if either condition fails,
                    // the reply goes to the error branch.
                    if (err == null && fp != null) {
                        OkResult(fp)
                    } else {
                        // With neither an error nor a fingerprint, a default ErrorMessage stands
                        // in as the details.
                        val details = err ?: ErrorMessage()
                        val errMsg = details.message
                        val requestId = details.requestId
                        val logger = FingerprintRequest::class.java.canonicalName
                        for (line in StringUtils3.split("$logger: Error: $errMsg Request ID: $requestId", charArrayOf())) {
                            LogInstrumentation.e("FingerprintJS", line)
                        }
                        ErrorResult(details)
                    }
                }
            }.fold(
                onSuccess = { inner -> OkResult(inner) },
                onFailure = { thrown -> ErrorResult(thrown) },
            )
            // The fold nests the block's own Ok or Error result inside OkResult, so only an
            // exception thrown in the block reaches this else, where it becomes an ErrorMessage
            // holding the exception text.
            val finalResult = if (outcome is OkResult) {
                outcome
            } else {
                val exception = (outcome as ErrorResult).value as Throwable
                ErrorResult(ErrorMessage(message = exception.toString()))
            }
            when (val unwrapped = ResultHolder.unwrapResult(finalResult)) {
                is OkResult -> {
                    onSuccess(unwrapped.value as FingerprintJsProResponse)
                }
                is ErrorResult -> {
                    onError(unwrapped.value as ErrorDetails)
                }
            }
        }
        // The failure here happened before any request was sent, so the whole trace goes into the
        // message.
        if (result is ErrorResult) {
            val throwable = result.value as Throwable
            val builder = StringBuilder().apply {
                append("Internal unexpected error occurred. Please contact support.\n")
                append(throwable.toString())
                append('\n')
                // Reading the stack trace is guarded; if it fails, the null default leaves the
                // trace text empty through orEmpty.
                val stackTrace = ResultHolder.fromResult(runCatching { throwable.stackTrace })
                val trace = StackTraceHelper.valueOrDefault(stackTrace, null) as Array<java.lang.StackTraceElement>?
                val traceText = trace.orEmpty().joinToString("\n", transform = FaceEnrollmentService.transform)
                append(traceText)
                append('\n')
            }
            val errText = builder.toString()
            onError(ErrorMessage(message = errText))
        }
    }
}
