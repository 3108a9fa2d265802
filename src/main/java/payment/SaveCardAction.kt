/*
 * Runs a card request through the use case and turns its single reply into one Result2 sent on a
 * producer channel. SaveCardCollector closes the channel with the ApiException on failure, or
 * decodes the reply, sends a result or error, and then closes it.
 */
package payment

import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.conversation.ui.sendError
import app.conversation.ui.sendResult
import app.lean.bank.ObjectStringifier
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.crypto2.AesGcmEncryption as ResponseMapper
import app.network.ApiException
import api.ApiResponse
import payment.model.FundInViaCheckoutCardResponseModel
import app.request.RequestUseCase
import app.ui2.Resource as Result2
import app.network.format
import app.network.helper.UseCase
import app.util4.simpleTagName

class SaveCardAction(
    private val repository: UseCase<*, RequestUseCase.Params>,
    private val source: RequestUseCase.Params,
    private val config: ResponseMapper?
) {

    suspend fun run(scope: ProducerScope<Result2<FundInViaCheckoutCardResponseModel>>) {
        val collector = SaveCardCollector(scope, config)
        // run needs a non-null config, because the !! throws before any request is made.
        repository.execute(collector, source, config!!, false)
        // Keeps the producer open until the collector closes the channel.
        scope.awaitClose()
    }

    class SaveCardCollector(
        private val scope: ProducerScope<Result2<FundInViaCheckoutCardResponseModel>>,
        private val config: ResponseMapper?
    ) : androidx.work.WalletApiCallback() {
        /**
         * Closing with the exception ends the channel with that error, so its consumer receives
         * the ApiException.
         */
        override suspend fun a(error: ApiException) {
            super.a(error)
            scope.close(error)
        }

        override suspend fun b(response: Any?) {
            // A String reply is used as it is, and any other reply is stringified first.
            val json = (response as? String ?: ObjectStringifier.stringify(response))!!
            val map = config?.decrypt(json)
            // With no config the decrypted text becomes an empty string.
            val mapString = map ?: ""
            val typeToken = object : TypeToken<FundInViaCheckoutCardResponseModel>() {}.type
            val result = GsonInstrumentation.fromJson<FundInViaCheckoutCardResponseModel>(
                format(
                    simpleTagName(json),
                    mapString
                ), mapString, typeToken
            )

            // The status flag picks the path: true sends the model as a result, and false sends it
            // as an error.
            if (result.status)
                sendResult(result, scope)
            else
                sendError(result, channel = scope)
            scope.close()
        }
    }

}
