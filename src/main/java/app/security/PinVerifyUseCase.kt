/*
 * Turns the outcome of a PIN check into Resource events on one shared flow. PinStatusCollector
 * receives the API callback. A failure becomes an error resource, and the invalid-PIN code is
 * tagged with its own ErrorCode. A success is decrypted with the AES-GCM helper, parsed as an
 * ApiResponse, and emitted as a success or an error depending on its status flag. sharedEvents is
 * the same flow instance as _events, so observers see everything the collector emits.
 */
package app.security

import androidx.work.WalletApiCallback
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils.emitSuccess
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import datasource.PinRepository as ApiClient
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.flow.MutableSharedFlow
import app.network.ApiException
import api.ApiResponse
import app.network.ErrorCode
import app.network.SessionErrorCode
import app.network.format

class PinVerifyUseCase(val outerClient: ApiClient, val aesgcmEncryption: AesGcmEncryption) :
    BaseViewModel() {
    /**
     * This flow has no replay, so events emitted while nobody is collecting are lost.
     */
    val _events = MutableSharedFlow<Resource<*>>()
    val sharedEvents: MutableSharedFlow<Resource<*>> = _events

    @Instrumented
    inner class PinStatusCollector : WalletApiCallback() {
        override suspend fun a(apiException: ApiException) {
            super.a(apiException)
            // Only this code adds an ErrorCode; every other failure emits just the message.
            if (apiException.errorCode == SessionErrorCode.INVALID_PIN_ATTEMPT.value) {
                _events.emit(
                    Resource.ResourceFactory.createError<Any>(
                        apiException.errorMessage,
                        ErrorCode.INVALID_PIN_ATTEMPT
                    )
                )
            } else {
                _events.emit(Resource.ResourceFactory.createError<Any>(apiException.errorMessage))
            }
        }

        override suspend fun b(result: Any?) {
            result as String
            // A non-String result fails the cast above, and a null decryption is parsed as an
            // empty string.
            val decrypted = aesgcmEncryption?.decrypt(result) ?: ""
            val token: ApiResponse =
                GsonInstrumentation.fromJson(
                    format(result.getShortClassName(), decrypted),
                    decrypted,
                    StatusResponseType().type
                )
            if (token.status) {
                emitSuccess(token, _events)
            } else {
                _events.emit(Resource.ResourceFactory.createError<Any>(token.message))
            }
        }
    }
}
