/*
 * Stamps every request with an x-request-signature header. The header pairs the current time in
 * milliseconds with a SHA256withRSA signature over that time's decimal digits, made with the
 * private key from RequestSigner.
 */
package app.network.interceptor

import android.util.Base64
import app.network5.RequestSigner
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.security.Signature
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class RequestSignatureInterceptor(private val keyProvider: RequestSigner) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        val timestamp = System.currentTimeMillis()

        // Any failure, including loading the key, yields an empty signature, so the request still
        // goes out with t set and s empty.
        val signature = try {
            val sig = Signature.getInstance("SHA256withRSA").apply {
                initSign(keyProvider.loadPrivateKey())
                update(timestamp.toString().toByteArray())
            }
            // NO_WRAP keeps the Base64 text on one line, which a header value needs.
            Base64.encodeToString(sig.sign(), Base64.NO_WRAP)
        } catch (e: Exception) {
            ""
        }

        val header = "t=$timestamp,s=$signature"
        request.addHeader("x-request-signature", header)
        return chain.proceed(request.build())
    }
}
