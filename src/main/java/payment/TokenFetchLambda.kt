/*
 * Producer body for a callback flow. It runs the use case with a JsonResponseCollector that wraps
 * the producer. It then suspends until that collector closes the channel after its single result
 * or error.
 */
package payment

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.crypto2.AesGcmEncryption as ResponseMapper
import app.network.helper.UseCase
import app.payment.request.CancelRequestHandler
import app.payments.dto.FundInBankResponse
import app.ui2.Resource as Result2

class TokenFetchLambda(
    private val url: UseCase<*, CancelRequestHandler.Params>,
    private val builder: CancelRequestHandler.Params,
    private val mapper: ResponseMapper?
) : suspend (ProducerScope<Result2<FundInBankResponse>>) -> Unit {

    override suspend fun invoke(collector: ProducerScope<Result2<FundInBankResponse>>) {
        val jsonCollector = JsonResponseCollector(collector, mapper)
        // The mapper must be non-null here, or !! throws before the call starts.
        url.execute(jsonCollector, builder, mapper!!, false)
        // Keeps the producer alive until the channel is closed
        collector.awaitClose()
    }
}
