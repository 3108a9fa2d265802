/*
 * Obtains a Play Integrity token and reports the server's verdict on it through a status flow. The
 * caller must first assign standardIntegrityManager and prepareIntegrityTokenRequest, and then
 * call performIntegrityCheck, which prepares a token provider, builds a request hash from random
 * parts and returns the token together with its numeric nonce. The pair is sent to the server with
 * an IntegrityCallback. That callback updates the shared _status, and it cancels checkJob once any
 * response arrives.
 */
package app.network

import app.call.SecureSettings
import app.di.GeneratedApplication
import app.api.ApiCallback
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await
import app.api.ApiError
import app.conference.BaseResponse
import usecase.CheckDeviceIntegrityUseCase
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class DeviceIntegrityChecker(
    internal val context: GeneratedApplication,
    val checkDeviceIntegrityUseCase: CheckDeviceIntegrityUseCase,
    internal val preferenceManager: SecureSettings,
    internal val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Starts at SUCCESS and changes only when an IntegrityCallback created with updateStatus true
     * receives a response.
     */
    internal val _status = MutableStateFlow(IntegrityStatus.SUCCESS)
    val status: StateFlow<IntegrityStatus> = _status.asStateFlow()


    lateinit var prepareIntegrityTokenRequest: PrepareIntegrityTokenRequest
    lateinit var standardIntegrityManager: StandardIntegrityManager
    lateinit var integrityTokenProvider: Task<StandardIntegrityTokenProvider>

    /**
     * Scope of the running check, cancelled by IntegrityCallback after the first success or error
     * response.
     */
    var checkJob: CoroutineScope? = null

    private val secureRandom = SecureRandom().asKotlinRandom()


    suspend fun performIntegrityCheck(): Pair<String, Int>? {
        return try {
            // Throws UninitializedPropertyAccessException unless both lateinit inputs were set,
            // and the catch below turns that into null.
            integrityTokenProvider = standardIntegrityManager.prepareIntegrityToken(prepareIntegrityTokenRequest)
            // Task.result throws if the task is not yet complete, so the provider must be awaited
            // before it is read.
            integrityTokenProvider.await()
            // Inclusive range from 20 to Int.MAX_VALUE, drawn from SecureRandom and returned so
            // the server can match it against the hash.
            val nonce = (20..Int.MAX_VALUE).random(secureRandom)
            // The hash has the form "<nonce>*<random>*<random>", for example "1234567*…*…" when
            // the nonce is 1234567.
            val combinedNonce: String = nonce.toString() + "*" + generateNonce() + "*" + generateNonce()
            val requestTask = integrityTokenProvider.result
                .request(
                    StandardIntegrityTokenRequest.builder()
                        .setRequestHash(combinedNonce)
                        .build()
                )
            requestTask.await()
            val token = requestTask.result.token()
            Pair(token, nonce)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure in preparing or requesting the token yields null, and callers then skip
            // the server call.
            null
        }
    }

    private fun generateNonce(): String {
        // The string has one character per decimal digit of this constant, and each character is
        // picked at random from those digits.
        val integrityNonceLength = 978100449858
        val charPool: List<Char> = integrityNonceLength.toString().toList()
        return List(integrityNonceLength.toString().length) { charPool.random(secureRandom) }
            .joinToString("")
    }

    inner class IntegrityCallback(
        private val updateStatus: Boolean
    ) : ApiCallback<BaseResponse>() {

        override fun onApiSuccess(result: BaseResponse) {
            if (!result.status) {
                // The flag is stored whenever the server reports a false status, even when
                // updateStatus is false.
                preferenceManager.putBoolean2("is_play_integrity_failed", true)
                if (updateStatus) _status.value = IntegrityStatus.FAILED
            }
            checkJob?.cancel()
        }

        override fun onApiError(error: ApiError) {
            // A failed call leaves the device unverified rather than failed, and the stored flag
            // is left unchanged.
            if (updateStatus) _status.value = IntegrityStatus.UNVERIFIED
            checkJob?.cancel()
        }
    }
}
