/*
 * Signs each request with the current millisecond time and adds an x-request-signature header of
 * the form "t=<timestamp>,s=<signature>".
 */
package auth

import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import app.network5.RequestSigner

@Instrumented
class SignatureInterceptor(private val requestSigner: RequestSigner) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val builder = chain.request().newBuilder()

        val timestamp = System.currentTimeMillis()
        // Signing happens before the header is added, so the signed request does not contain it.
        val request =builder.build()
        val signature = requestSigner.sign(request, timestamp)
        builder.addHeader("x-request-signature", "t=$timestamp,s=$signature")

        return chain.proceed(builder.build())
    }
}
