/*
 * Adds a Bearer Authorization header to every outgoing request, using the secure preference stored
 * under cp_refresh_token.
 */
package app.network.interceptor

import com.core.util.SdkPreferenceManager
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
internal class AuthorizationInterceptor(private val sdkPreferenceManager: SdkPreferenceManager) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The read runs under the manager's lock, so it cannot interleave with other code that
        // synchronizes on the same manager.
        val refreshToken = synchronized(sdkPreferenceManager) { sdkPreferenceManager.getSecureString("cp_refresh_token") }
        val request = chain.request().newBuilder().addHeader("Authorization", "Bearer $refreshToken")
        return chain.proceed(request.build())
    }
}
