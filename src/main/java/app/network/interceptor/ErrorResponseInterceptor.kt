/*
 * Reads each response body fully and returns a copy built around that text, so later readers still
 * get a body. A 401 expires the session and the response is still returned. Any exception closes
 * the received response and is rethrown unchanged.
 */
package app.network.interceptor

import app.network.ApiException
import app.crypto2.AesGcmEncryption
import app.session2.SessionExpiryHandler
import com.core.domain.remote.CPHTTPNotFoundException
import com.core.domain.remote.CPServerNotAvailableException
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * OkHttp [Interceptor] that reads the response body and returns the response rebuilt with it.
 *
 * On HTTP 401, decrypts the response body using [AesGcmEncryption], reads the error message
 * from it and passes that message to [SessionExpiryHandler.expireSession].
 *
 * Throws [CPHTTPNotFoundException] for 404 and [CPServerNotAvailableException] for 503.
 */
@Instrumented
internal class ErrorResponseInterceptor(private val sessionManager: SessionExpiryHandler, private val aesGcmEncryption: AesGcmEncryption) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null
        try {
            response = chain.proceed(chain.request())
            // Reading the body consumes its stream, so the return below must wrap this same text
            // in a new body. A missing body counts as empty text.
            val responseString = response.body?.string() ?: ""
            when (response.code) {
                401 -> {
                    // This stays empty if decryption, parsing or message lookup throws, because
                    // the inner catch swallows every exception. expireSession is still called with
                    // the empty text.
                    var decryptedResponseString = ""
                    try {
                        val decrypted = aesGcmEncryption.decrypt(responseString)
                        val apiException: ApiException? = GsonInstrumentation.fromJson(Gson(), decrypted, ApiException::class.java)
                        if (apiException?.message != null) {
                            // A blank message falls back to errorMessage; for example, message " "
                            // with errorMessage "Expired" passes "Expired".
                            decryptedResponseString = if (apiException.message!!.isBlank()) apiException.errorMessage!! else apiException.message!!
                        }
                    } catch (exception: Exception) {
                    }
                    // After expiry the 401 response is not thrown; it flows on to the rebuilt
                    // return below.
                    sessionManager.expireSession(decryptedResponseString)
                }

                404 -> throw CPHTTPNotFoundException("Http not found")
                503 -> throw CPServerNotAvailableException("Server not available , please try again later")
            }
            return response.newBuilder().body(ResponseBody.create(response.body?.contentType(), responseString)).build()
        } catch (exception: Exception) {
            // This covers the thrown 404 and 503 exceptions and any failure while reading the
            // body. If proceed itself threw, response is still null and nothing is closed.
            response?.let {
                try {
                    it.close()
                } catch (ex: Exception) {
                }
            }
            exception.printStackTrace()
            throw exception
        }
    }
}
