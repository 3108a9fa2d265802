/*
 * Attaches an Authorization header to each outgoing request, built from the bearer token stored in
 * preferences.
 */
package auth

import com.core.util.SdkPreferenceManager
import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import app.ui3.ensureReceiver

@Instrumented
class BearerInterceptor(private val preferenceManager: SdkPreferenceManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val token = preferenceManager.getBearerToken()
        // A non-empty token gives "Bearer " plus the token. An empty token falls back to
        // String.ensureReceiver() as the header value.
        val requestBuilder = chain.request().newBuilder()
            .addHeader("Authorization", if (token.isNotEmpty()) "Bearer $token" else String.ensureReceiver())
        return chain.proceed(requestBuilder.build())
    }
}
