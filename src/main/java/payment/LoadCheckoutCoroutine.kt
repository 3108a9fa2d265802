/*
 * Produces a single checkout registration result into a callback flow. The producer hands a
 * callback to the use case and suspends until that callback closes the channel. On data, the
 * callback turns the payload into text, decrypts it and parses it as a registration response. It
 * then sends the response as a result or an error according to its status flag. On an API failure
 * it closes the channel with the exception.
 */
package payment

import app.network.ApiException
import api.ApiResponse
import app.payments.dto.AftRegisterCustomerResponse
import app.crypto2.AesGcmEncryption
import app.conversation.ui.sendError
import app.conversation.ui.sendResult
import app.lean.bank.ObjectStringifier
import app.network.format
import app.network.helper.UseCase
import app.util4.simpleTagName
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.ui2.Resource
import androidx.work.WalletApiCallback
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

class LoadCheckoutCoroutine(
    private val repository: UseCase<*, Nothing>,
    private val tokenMapper: AesGcmEncryption
) : suspend (ProducerScope<Resource<AftRegisterCustomerResponse>>) -> Unit {

    class LoadCheckoutCallback(
        private val producer: ProducerScope<Resource<AftRegisterCustomerResponse>>,
        private val tokenMapper: AesGcmEncryption?
    ) : WalletApiCallback() {

        /**
         * Closing with the exception makes the flow fail with it, so downstream catch operators or
         * collectors receive it.
         */
        override suspend fun a(t: ApiException) {
            super.a(t)
            producer.close(t)
        }

        override suspend fun b(data: Any?) {
            // A String payload is used as is; any other object is stringified first, and the !!
            // throws if the result is null.
            val payload = ((data as? String) ?: ObjectStringifier.stringify(data))!!
            // tokenMapper is nullable in this callback, though invoke always passes its non-null
            // helper.
            val decrypted = tokenMapper?.decrypt(payload) ?: ""
            // PaymentResultType carries the generic response type so Gson can build an
            // AftRegisterCustomerResponse from the decrypted JSON.
            val response = GsonInstrumentation.fromJson<AftRegisterCustomerResponse>(
                format(simpleTagName(payload), decrypted), decrypted, PaymentResultType().type)
            // The response's status flag alone decides whether collectors see a success or an
            // error resource.
            when {
                response.status -> sendResult(response, producer)
                else -> sendError(response, channel = producer)
            }
            // The response has been handled, so the callback flow ends here.
            producer.close()
        }

    }

    override suspend fun invoke(p1: ProducerScope<Resource<AftRegisterCustomerResponse>>) {
        val callback = LoadCheckoutCallback(p1, tokenMapper)
        repository.execute(callback, null, tokenMapper, false)
        // Keeps the flow open until the callback closes it.
        p1.awaitClose()
    }
}
