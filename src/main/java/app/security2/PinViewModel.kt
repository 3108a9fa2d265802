/*
 * Publishes PIN-check outcomes as Resource events on one shared flow, and holds the repository and
 * AES-GCM encryption that the submit coroutine uses. PinResultCollector is the callback handed to
 * UseCase.execute. Its a method turns an ApiException into an error event, keeping a specific
 * ErrorCode for the two session PIN codes. Its b method decrypts the string result, parses it with
 * Gson into ApiResponse, and emits success or error according to the response status.
 */
package app.security2

import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.ViewModel
import androidx.work.WalletApiCallback
import app.network.ApiException
import api.ApiResponse
import app.network.ErrorCode
import app.network.SessionErrorCode
import app.crypto2.AesGcmEncryption
import app.lean.bank.FlowUtils
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import datasource.PinRepository
import app.network.format

class PinViewModel(val repository: PinRepository, val aesgcmEncryption: AesGcmEncryption) :
    ViewModel() {

    /**
     * Created with no replay or buffer, so emit suspends until current collectors take the value,
     * and an event emitted while nothing collects is lost.
     */
    val mutableEvents: MutableSharedFlow<Resource<Any>> = MutableSharedFlow()
    /**
     * Same flow object as mutableEvents.
     */
    val events: MutableSharedFlow<Resource<Any>> = mutableEvents

    @Instrumented
    inner class PinResultCollector : WalletApiCallback() {

        override suspend fun a(error: ApiException) {
            super.a(error)
            // Only the invalid-attempt and attempts-exhausted codes keep a specific ErrorCode; any
            // other code becomes a plain error carrying the server message.
            val code: Int = error.code
            when (code) {
                SessionErrorCode.INVALID_PIN_ATTEMPT.value -> {
                    mutableEvents.emit(
                        Resource.ResourceFactory.createError(
                            error.errorMessage,
                            ErrorCode.INVALID_PIN_ATTEMPT
                        )
                    )
                }

                SessionErrorCode.PIN_ATTEMPT_EXHAUSTED.value -> {
                    mutableEvents.emit(
                        Resource.ResourceFactory.createError(
                            error.errorMessage,
                            ErrorCode.PIN_ATTEMPT_EXHAUSTED
                        )
                    )
                }

                else -> {
                    mutableEvents.emit(
                        Resource.ResourceFactory.createError(
                            error.errorMessage
                        )
                    )
                }
            }
        }

        override suspend fun b(result: Any?) {
            // The cast throws ClassCastException if the result is not a String.
            val data: String = result as String
            val decryptedString: String? = aesgcmEncryption.decrypt(data)

            // A null decryption becomes an empty string before parsing.
            val pinResponse: ApiResponse = GsonInstrumentation.fromJson(
                format(
                    data.getShortClassName(),
                    decryptedString.orEmpty()
                ),
                decryptedString.orEmpty(), PinResponseTypeToken().type
            )
            // status chooses between success and an error carrying the response's message.
            if (pinResponse.status) {
                FlowUtils.emitSuccess(pinResponse, mutableEvents)
            } else {
                mutableEvents.emit(
                    Resource.ResourceFactory.createError(pinResponse.message)
                )
            }
        }
    }
}
