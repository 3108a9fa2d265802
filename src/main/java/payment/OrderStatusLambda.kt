/*
 * Bridges a callback-based use case into a coroutine channel. invoke starts the request with a
 * private handler and then suspends. The handler either closes the channel with the API exception,
 * or parses the response, forwards a success or error result by status, and closes it normally.
 */
package payment

import androidx.work.WalletApiCallback
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import converter.ObjectToString
import handler.ErrorHandler
import handler.SuccessHandler
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.crypto2.AesGcmEncryption as ResponseMapper
import payment.model.FundInViaCheckoutCardResponseModel
import app.network.ApiException
import api.ApiResponse
import app.ui2.Result
import app.request.RequestUseCase
import translation.TranslatedString
import app.ui3.StringUtils
import app.network.helper.UseCase

/**
 * Runs the use case with a listener that pushes the parsed response into the channel,
 * then suspends until the channel is closed.
 */
class OrderStatusLambda(
    private val repository: UseCase<*, RequestUseCase.Params>,
    private val requestParams: RequestUseCase.Params,
    private val converter: ResponseMapper
){

    suspend operator fun invoke(collector:   ProducerScope<Result< FundInViaCheckoutCardResponseModel>>) {
        val handlerResponse = ResponseHandler(collector, converter)

        // The handler must be passed in before awaitClose, since only its callbacks close the
        // channel.
        repository.execute(handlerResponse,requestParams,converter,false)
        // Suspends until close is called in either callback; returning earlier would end the
        // producer before a result is sent.
        collector.awaitClose()
    }

    @Instrumented
    private class  ResponseHandler(
        private val collector:  ProducerScope<
                Result< FundInViaCheckoutCardResponseModel>>,
        private val converter: ResponseMapper?,
    ) : WalletApiCallback() {

        override suspend fun a(e: ApiException) {
            super.a(e)
            // Closing with the exception ends the channel as failed, which releases the awaitClose
            // in invoke.
            collector.close(e)
        }

        override suspend fun b(response: Any?) {
            // String responses are used as-is, and other objects are converted first; a null
            // conversion throws here.
            val responseString = (if (response is String) response else ObjectToString.convert(response))!!
            // Falls back to an empty value when no converter is given.
            val responseFormate = converter?.decrypt(responseString) ?: ""
            val formateResponse = StringUtils.normalize(responseString)

            val decryptVal = TranslatedString.create(formateResponse, responseFormate)
            val formateClass = CardResultHolder().type

            // Unchecked cast: the parsed object is assumed to be an ApiResponse wrapping the card
            // response model.
            val typedResponse = GsonInstrumentation.fromJson(decryptVal, responseFormate, formateClass) as ApiResponse<FundInViaCheckoutCardResponseModel>

            val s = typedResponse.status
            collector.run {
                // A true status goes to SuccessHandler, and false goes to ErrorHandler.
                if (s) {
                    SuccessHandler.sendResult(typedResponse, collector)
                } else {
                    ErrorHandler.sendError(typedResponse, collector = collector)
                }
            }
            // A normal close with no cause runs after either branch, so each response completes
            // the channel exactly once.
            collector.close(null)
        }
    }
}
