package payout

import app.conversation.ui.sendError
import app.conversation.ui.sendResult
import app.network.ApiException
import app.network.format
import app.util4.simpleTagName
import app.home.WalletBalanceResponseTypeToken as ApiResponseTypeToken
import app.ui2.Resource
import app.lean.bank.ObjectStringifier
import app.wallet.model.WalletBalanceResponse
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import payment.usecase.StringVoidUseCaseB
import app.crypto2.AesGcmEncryption

class FetchAndPublishLambda(
    private val flowSource: StringVoidUseCaseB,
    private val tokenProvider: AesGcmEncryption
) {

    /**
     * Suspends until the producer scope is closed, so the flow stays open until the collector
     * below delivers a result or an error.
     */
    suspend fun fetchAndPublish(producerScope: ProducerScope<Resource<WalletBalanceResponse>>) {
        flowSource.execute(ResponseCollector(producerScope, tokenProvider), null, tokenProvider, false)
        // Without this wait the producer would finish right after starting the request and the
        // response would be lost.
        producerScope.awaitClose()
    }

    class ResponseCollector(
        private val producerScope: ProducerScope<Resource<WalletBalanceResponse>>,
        private val encryption: AesGcmEncryption?
    ) : androidx.work.WalletApiCallback() {
        /**
         * An error closes the channel with that exception, so collectors of the flow see it thrown
         * rather than a normal completion.
         */
        override suspend fun a(value: ApiException) {
            super.a(value)
            producerScope.close(value)
        }

        override suspend fun b(response: Any?) {
            val payload = ((response as? String) ?: ObjectStringifier.stringify(response))!!
            // With no encryption available the body parses as an empty string, not the raw
            // response.
            val decrypted = encryption?.decrypt(payload) ?: ""
            val rawParsed: WalletBalanceResponse = GsonInstrumentation.fromJson(
                format(simpleTagName(payload), decrypted),
                decrypted,
                ApiResponseTypeToken().type
            )
            // A false status goes out as an error resource, not a thrown exception; in both
            // branches the channel is closed after one emission.
            if (rawParsed.status) {
                sendResult(rawParsed, producerScope)
            } else {
                sendError(rawParsed, channel = producerScope)
            }
            producerScope.close()
        }
    }
}
