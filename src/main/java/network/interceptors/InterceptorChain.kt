package network.interceptors

import app.network2.InterceptorHolder
import app.network2.RequestWrapper
import app.network2.ResponseFailure
import sdk.internal.model.SdkInstance2

/**
 * Runs a request through its interceptors in order: [index] is the interceptor that [proceed]
 * calls next. Messages are logged only for requests that allow logging.
 */
internal class InterceptorChain(
    private val index: Int,
    private val interceptors: List<Interceptor>,
    val requestWrapper: RequestWrapper,
    private val sdkInstance: SdkInstance2,
) {

    /**
     * Hands [request] to the next interceptor; past the last one there is nothing to send it, so
     * it fails as a request without interceptors does (-100).
     */
    fun proceed(request: RequestWrapper): InterceptorHolder {
        if (index >= interceptors.size) {
            return InterceptorHolder(ResponseFailure(-100, ""))
        }
        return interceptors[index].intercept(InterceptorChain(index + 1, interceptors, request, sdkInstance))
    }

    /**
     * Hands this chain's own request on unchanged.
     */
    fun proceedDefault(): InterceptorHolder {
        return proceed(requestWrapper)
    }

    fun log(tag: String, message: String) {
        if (requestWrapper.request.shouldLogRequest) {
            sdkInstance.logger.log { "$tag $message" }
        }
    }

    fun logError(tag: String, message: String, throwable: Throwable?) {
        if (requestWrapper.request.shouldLogRequest) {
            sdkInstance.logger.log(1, throwable) { "$tag $message" }
        }
    }
}
