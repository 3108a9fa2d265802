/*
 * Bridges a callback-driven use case into a producer channel of Result2<ApiResponse>. invoke
 * starts the repository call with a private handler, then suspends until the channel closes. The
 * handler decodes each reply into an ApiResponse, dispatches success or error, and closes the
 * channel; a network failure closes it with the exception.
 */
package payment

import androidx.work.ResponseCallback
import app.lean.bank.ObjectToString
import app.network.ApiException
import api.ApiResponse
import app.crypto2.AesGcmEncryption as ResponseMapper
import app.ui2.Resource as Result2
import app.ui3.StringUtils2
import app.network.helper.UseCase
import app.translation.TranslatedString
import app.util.ErrorHandler
import app.util.SuccessHandler
import payment.usecase.StringInputParamsUseCase
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PaymentRequestCollector(
    private val repository: UseCase<*, StringInputParamsUseCase.Params>,
    private val request: StringInputParamsUseCase.Params,
    private val parser: ResponseMapper?,
) {
    // Runs the request, then keeps the channel open until the handler closes it.
    suspend operator fun invoke(scope: ProducerScope<Result2<ApiResponse>>) {
        // Requires a non-null parser; a null one throws before the request starts.
        repository.execute(
            PaymentCallbackHandler(scope, parser),
            request,
            parser!!,
            false
        )
        scope.awaitClose()
    }

    // Converts the raw response into an ApiResponse, or closes the channel with the error.
    private class PaymentCallbackHandler(
        private val scope: ProducerScope<Result2<ApiResponse>>,
        private val parser: ResponseMapper?,
    ) : ResponseCallback() {
        override suspend fun parseResponse(
            response: Any
        ) {
            // Non-string replies are converted to text first; a null conversion throws.
            val raw = (response as? String) ?: ObjectToString.convert(response)!!   // normalise input
            // Falls back to empty text when the parser or its result is null.
            val mapped = parser?.decrypt(raw).orEmpty()           // optional mapping
            val gson = TranslatedString.translate(
                StringUtils2.getShortClassName(raw),
                mapped
            )
            val apiResponse = gson.fromJson<ApiResponse>(
                mapped,
                PaymentResponseType2().type
            )
            // Dispatch result
            if (apiResponse.status) SuccessHandler.sendResult(apiResponse, scope)
            else ErrorHandler.sendError(apiResponse, scope = scope)
            // Closing here releases awaitClose, so invoke returns after one reply.
            scope.close()                                      // ends the flow
        }

        override suspend fun onNetworkResponse(
            response: ApiException
        ) {
            super.onNetworkResponse(response)
           // Closing with the exception fails the producer, so collectors see the error.
           scope.close(response)
        }
    }
}
