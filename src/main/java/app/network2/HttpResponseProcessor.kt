/*
 * Runs a request through its interceptor list and returns the handler of the resulting holder as
 * the ApiResponse. The first interceptor is called directly, with a chain built at index 1. Any
 * throwable becomes ResponseFailure(-100, ""), and it is logged only when shouldLogRequest is set.
 */
package app.network2

import network.interceptors.InterceptorChain
import sdk.internal.model.SdkInstance2

internal class HttpResponseProcessor(private val request: Request, private val sdkInstance: SdkInstance2) {
    /**
     * Built once for each processor, so every log line names the path and request type of the
     * call.
     */
    internal val logTag: String = "Core_RestClient ${request.uri.encodedPath} ${request.requestType}"

    internal fun execute(): ApiResponse? {
        return try {
            val interceptorRequest = RequestWrapper(request, null)
            val interceptors = request.interceptors
            // Without interceptors nothing can run the request, so it fails right away
            val interceptorResponse = if (interceptors.size <= 0) {
                InterceptorHolder(ResponseFailure(-100, ""))
            } else {
                interceptors[0].intercept(InterceptorChain(1, interceptors, interceptorRequest, sdkInstance))
            }
            interceptorResponse.handler
        } catch (e: Throwable) {
            if (request.shouldLogRequest) {
                sdkInstance.logger.log(1, e) { "$logTag execute() : Exception while forming the request" }
            }
            ResponseFailure(-100, "")
        }
    }
}
