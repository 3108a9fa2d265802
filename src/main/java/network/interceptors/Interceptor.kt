package network.interceptors

import app.network2.InterceptorHolder

/**
 * One step of a request's interceptor list: it may change the request, hand it on through
 * [InterceptorChain.proceed], or answer it itself.
 */
internal interface Interceptor {
    fun intercept(chain: InterceptorChain): InterceptorHolder
}
