/*
 * Checks each response's status without touching its body. It throws for 404 and 503 and returns
 * the same response object otherwise, so a successful body is left unread for the caller.
 */
package app.network.interceptor

import com.core.domain.remote.CPHTTPNotFoundException
import com.core.domain.remote.CPServerNotAvailableException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp [Interceptor] that maps specific HTTP status codes to typed SDK exceptions.
 *
 * - **404** -> [CPHTTPNotFoundException]
 * - **503** -> [CPServerNotAvailableException]
 *
 * Other status codes are passed through without modification.
 */
internal class StatusCodeInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null
        try {
            // If proceed throws, response stays null, so the catch only prints the trace and
            // rethrows.
            response = chain.proceed(chain.request())
            when (response.code) {
                404 -> throw CPHTTPNotFoundException("Http not found")
                503 -> throw CPServerNotAvailableException("Server not available , please try again later")
            }
            return response
        } catch (exception: Exception) {
            response?.let {
                try {
                    it.close()
                } catch (ex: Exception) {
                }
            }
            // The same exception object is rethrown after printing, so callers can still catch the
            // typed 404 and 503 exceptions.
            exception.printStackTrace()
            throw exception
        }
    }
}
