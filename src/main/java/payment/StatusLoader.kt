/*
 * Runs a request through a UseCase and turns its reply into Result2 values on a producer channel
 * for payout sources. load hands a ResponseHandler to the use case and then suspends until that
 * handler closes the channel. On success the handler turns the payload into a string, decrypts it
 * with a key from resolver, parses it with Gson into an ApiResponse, and passes it to the success
 * or failure helper.
 */
package payment

import androidx.work.UseCaseCallback
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import crypto.decryptResponse
import app.payments.dto.PayoutSourcesResponse
import encoding.toCipherText
import handlers.handleUseCaseFailure
import handlers.handleUseCaseResponse
import json.StringTypeDecider
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.crypto2.AesGcmEncryption as ResponseMapper
import app.network.ApiException
import api.ApiResponse
import app.ui2.Resource as Result2
import app.network.helper.UseCase

class StatusLoader(
    private val source: UseCase<*, *>,
    private val resolver: ResponseMapper?
) {

    suspend fun load(
        collector: ProducerScope<Result2<PayoutSourcesResponse>>
    ): Unit {
        val handler = ResponseHandler(collector, resolver)
        // resolver must be non-null here or the !! throws; the handler gets the same instance to
        // decrypt the reply.
        source.execute(handler, null, resolver!!, false)
        // Suspends until the handler closes the channel, so load returns only after the reply or
        // error has been handled.
        collector.awaitClose()
    }

    @Instrumented
    private class ResponseHandler(
        private val collector: ProducerScope<Result2<PayoutSourcesResponse>>,
        private val resolver: ResponseMapper?
    ) : UseCaseCallback<Any?>() {

        override suspend fun onError(error: ApiException) {
            super.onError(error)
            // Closing with the exception releases awaitClose in load and passes the failure on to
            // the channel's consumer.
            collector.close(error)
        }

        override suspend fun onSuccess(response: Any?) {
            // Non-string payloads are converted to a string first
            val rawString = (response as? String ?: StringTypeDecider.decideStringType(response))!!
            // A null resolver gives a null key, which is passed on as an empty string below.
            val serverKey: String? = resolver?.decrypt(rawString)
            val decrypted = decryptResponse(toCipherText(rawString), serverKey.orEmpty())

            val apiResponse = GsonInstrumentation.fromJson(decrypted, serverKey?:"", PayoutSourcesResponseType().type) as ApiResponse<PayoutSourcesResponse>

            // Only an explicit true takes the success path; false or null goes to the failure
            // helper.
            if (apiResponse.status == true) {
                handleUseCaseResponse(apiResponse, collector)
            } else {
                handleUseCaseFailure(apiResponse, collector = collector)
            }
            // Closing normally after either helper releases awaitClose in load.
            collector.close(null)
        }
    }
}
