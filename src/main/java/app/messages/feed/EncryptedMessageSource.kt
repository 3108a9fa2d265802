/*
 * Decrypts and parses an API result into a PhoneContact and publishes loading, success or error
 * states on a shared flow. FetchAndCollectLambda starts each fetch and passes ResultCollector as
 * the callback.
 */
package app.messages.feed

import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.work.WalletApiCallback
import app.account.model.PhoneContact
import app.network.format
import app.lean.bank.BaseViewModel
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import datasource.ClearSessionSource
import app.ui2.Resource
import app.network.ApiException
import app.util4.simpleTagName as getShortClassName
import app.crypto2.AesGcmEncryption

class EncryptedMessageSource(val store: ClearSessionSource, val encryption: AesGcmEncryption) : BaseViewModel() {
    /**
     * With no replay, states emitted while nothing is collecting are dropped.
     */
    val messages: MutableSharedFlow<Resource<PhoneContact>> =
        MutableSharedFlow()
    /**
     * This is the same flow instance as messages, not a separate stream.
     */
    val messageFlow: MutableSharedFlow<Resource<PhoneContact>> = messages

    @Instrumented
    inner class ResultCollector : WalletApiCallback() {

        /**
         * API failures become error resources that carry the exception's message.
         */
        override suspend fun a(error: ApiException) {
            messages.emit(Resource.ResourceFactory.createError(error.errorMessage))
        }

        override suspend fun b(result: String) {
            // The raw result is decrypted before any JSON parsing.
            val decryptedString = encryption?.decrypt(result) ?: ""
            // ResponseTypeToken supplies the PhoneContact type so Gson can deserialize the
            // decrypted JSON.
            val response = GsonInstrumentation.fromJson(
                format(getShortClassName(result), decryptedString),
                decryptedString,
                ResponseTypeToken().type
            ) as PhoneContact

            when {
                // A false status still parses successfully but is reported as an error using the
                // response's own message.
                response.status -> {
                    messages.emit(Resource.SuccessResource(response))
                }
                else -> {
                    messages.emit(Resource.ResourceFactory.createError(response.message))
                }
            }
        }
    }
}
