package payment

import app.network.ApiException2
import api.ApiResponse
import app.payments.dto.AftRegisterCustomerResponse
import app.crypto2.AesGcmEncryption
import handlers.ErrorHandler
import handlers.SuccessHandler
import json.JsonConverter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import logging.ResponseLog
import message.Message
import parsing.GsonFactory
import request.PaymentRequest
import app.ui2.Resource
import usecase.UseCaseCallback

/**
 * Bridges the callback-based payment request into a flow that emits a single response and then
 * closes.
 */
class LoadCheckoutCoroutine(
    private val repository: PaymentRequest,
    private val tokenMapper: AesGcmEncryption
) : suspend (ProducerScope<Resource<AftRegisterCustomerResponse>>) -> Unit {

    class LoadCheckoutCallback(
        private val producer: ProducerScope<Resource<AftRegisterCustomerResponse>>,
        private val tokenMapper: AesGcmEncryption?
    ) : UseCaseCallback() {

        override suspend fun onResult(t: ApiException2) {
            super.onResult(t)
            // Closing with the exception makes the flow fail with it, ending awaitClose.
            producer.close(t)
        }

        override fun onResponse(
            data: Any?,
            messageType: Message.Type
        ) {
            // A string payload is used as is; anything else is serialized to JSON first.
            val m = ((data as? String) ?: JsonConverter.toJson(data))!!
            // Without an encryption instance the payload is decrypted to an empty string.
            val decrypted = tokenMapper?.decrypt(m) ?: ""
            val d = GsonFactory.create(ResponseLog.tag(m), decrypted)
                .fromJson<ApiResponse<AftRegisterCustomerResponse>>(decrypted, PaymentResultType().type)
            when {
                // The status flag picks between the success and error handlers, which send to the
                // same producer.
                d.status -> SuccessHandler(d, producer)
                else -> ErrorHandler(producer = producer, data = d)
            }
            // The response has been handled, so the callback flow ends here.
            producer.close()
        }

    }

    override suspend fun invoke(p1: ProducerScope<Resource<AftRegisterCustomerResponse>>) {
        val callback = LoadCheckoutCallback(p1, tokenMapper)
        // The request is started before awaitClose; otherwise the callback could never close the
        // flow.
        repository.execute(callback, null, tokenMapper, false)
        // Keeps the flow open until the callback closes it.
        p1.awaitClose()
    }
}
