/*
 * Checks a PIN through one shared flow, _resultEvents, which carries the Loading sent by
 * PinAttemptCoroutine and the outcome from PinResponseHandler. The handler's a maps an
 * ApiException to an error. Its b decrypts the String body, parses it as ApiResponse, and either
 * passes it to emitResponse or emits an error with the server's message.
 */
package app.auth

import androidx.work.WalletApiCallback
import app.network.ApiException
import api.ApiResponse
import app.network.ErrorCode
import app.network.SessionErrorCode
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils.emitResponse
import app.ui2.Resource
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.crypto2.AesGcmEncryption
import datasource.PinRepository as SessionRepository
import app.network.format
import app.util4.simpleTagName as getShortClassName
import kotlinx.coroutines.flow.MutableSharedFlow

class PinAttemptUseCase constructor(
    val sessionRepository: SessionRepository,
    val aesGcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    /**
     * No replay: an outcome emitted while nothing collects is lost.
     */
    val _resultEvents = MutableSharedFlow<Resource<ApiResponse>>()

    val resultEvents: MutableSharedFlow<Resource<ApiResponse>> = _resultEvents

    inner class PinResponseHandler :
        WalletApiCallback() {

        override suspend fun a(exception: ApiException) {
            // Exhausted attempts are singled out: when exception.code equals
            // SessionErrorCode.PIN_ATTEMPT_EXHAUSTED.value, the error also carries
            // ErrorCode.PIN_ATTEMPT_EXHAUSTED; any other code gives a message-only error.
            if (exception.code == SessionErrorCode.PIN_ATTEMPT_EXHAUSTED.value) {
                _resultEvents.emit(
                    Resource.createError(
                        exception.message,
                        ErrorCode.PIN_ATTEMPT_EXHAUSTED
                    )
                )
            } else {
                _resultEvents.emit(
                    Resource.createError(exception.message)
                )
            }

        }

        override suspend fun b(response: Any?) {
            response as String
            val decryptedString = aesGcmEncryption.decrypt(response).orEmpty()
            val decryptedResponse: ApiResponse = GsonInstrumentation.fromJson(
                format(response.getShortClassName(), decryptedString),
                decryptedString,
                SessionStatusTypeToken().type
            )

            if (decryptedResponse.status) {
                // A true status is handed to emitResponse together with the flow.
                emitResponse(decryptedResponse, _resultEvents)
            } else {
                _resultEvents.emit(
                    Resource.createError(decryptedResponse.message)
                )
            }
        }
    }
}
