/*
 * Answers OkHttp authentication challenges by refreshing the access token and retrying the failed
 * request with the new token and a fresh signature. authenticate runs the suspending refreshToken
 * synchronously through runBlocking while holding a lock. refreshToken decrypts the response and
 * stores the new tokens in preferences. Returning null makes OkHttp stop and hand the failed
 * response back to the caller.
 */
package auth

import api.ApiService
import app.network.ApiException
import com.core.util.SdkPreferenceManager
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import app.crypto2.AesGcmEncryption
import org.greenrobot.eventbus.EventBus
import jsonutil.format
import kotlinx.coroutines.runBlocking
import app.settings.model2.NameRequest
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Route
import app.auth2.VerifyOtpResponse
import app.network5.RequestSigner
import com.app.velvilix.conversation.main.utils.StringUtils
import app.ui3.ensureReceiver
import util.shortClassName

@Instrumented
class TokenAuthenticator(
    private val preferenceManager: SdkPreferenceManager,
    private val requestSigner: RequestSigner,
    private val apiService: ApiService,
    private val encryption: AesGcmEncryption,
) : Authenticator {
    @Volatile
    private var refreshing = false
    private val lock = Any()

    override fun authenticate(route: Route?, response: okhttp3.Response): Request? {
        // Without the user_registration_status flag no refresh is attempted.
        if (!preferenceManager.getBooleanPref("user_registration_status")) {
            return null
        }

        // Callers are serialized on lock, so one refresh runs at a time. Only a call that reaches
        // this check while refreshing is still set returns null at once, for example one
        // re-entering on the same thread.
        synchronized(lock) {
            if (refreshing) return null
            refreshing = true

            // Always clear the flag, also when the refresh call fails
            val (success, statusCode, errorMessage) = try {
                runBlocking { refreshToken(apiService,encryption,preferenceManager) }
            } finally {
                refreshing = false
            }

            // The new token is read back from preferences. The old signature is removed and a new
            // one is computed over the updated request with a fresh timestamp.
            return if (success) {
                val newToken = preferenceManager.getBearerToken()
                val timestamp = System.currentTimeMillis()
                val retried = response.request().newBuilder()
                    .header("Authorization", "Bearer $newToken")
                    .removeHeader("x-request-signature")
                    .build()
                val signature = requestSigner.sign(retried, timestamp)
                retried.newBuilder()
                    .header("x-request-signature", "t=$timestamp,s=$signature")
                    .build()
            } else if (statusCode == 401) {
                return null
            } else {
                EventBus.getDefault().post(NameRequest().also { it.name = errorMessage })
                return null
            }
        }
    }

    private suspend fun refreshToken(
        apiService: ApiService,
        encryption: AesGcmEncryption,
        preferenceManager: SdkPreferenceManager,
    ): Triple<Boolean, Int, String> {
        val response = apiService.refreshAccessToken()
        val statusCode = response.code()

        return if (response.isSuccessful) {
            val responseBody = response.body()
            var verifyOtpResponse: VerifyOtpResponse? = null

            // Missing body, result or token fields are stored as empty strings.
            responseBody?.let { encryptedData ->
                val decryptedData = encryption?.decrypt(encryptedData) ?: ""
                verifyOtpResponse = format(encryptedData.shortClassName, decryptedData)
                    .fromJson(decryptedData, TokenResponseType().type)
            }

            preferenceManager.setBearerToken(verifyOtpResponse?.result?.accessToken ?: "")
            preferenceManager.setRefreshToken(verifyOtpResponse?.result?.refreshToken ?: "")
            Triple(true, statusCode, String.ensureReceiver())
        } else {

            // The error body is decrypted and parsed as ApiException. An empty message is replaced
            // by altMessage. A null message, or a null altMessage, falls back to
            // String.ensureReceiver().
            val errorResponse: String = response.errorBody()?.string()?: ""
            val decryptedData = encryption.decrypt(errorResponse)
            val errorResult = Gson().fromJson(decryptedData, ApiException::class.java)
            val errorMessage = errorResult?.message?.let { message ->
                if (StringUtils.isEmpty(message)) errorResult.altMessage else message
            } ?: String.ensureReceiver()
            Triple(false, response.code(), errorMessage)
        }
    }

}
