package payment

import app.channel.FlowCollectorScope
import app.channel.FlowCollectorUtil
import app.crypto2.AesGcmEncryption as ResponseMapper
import app.network.PaymentCall
import app.network.PaymentCallBuilder
import app.payments.dto.LaunchPaymentResponse
import app.ui2.Resource as Result2

/**
 * Streams a single payment-launch request into a flow collector as one Result2 per call, via a
 * JSON collector.
 */
class TokenFetchLambda(
    private val url: PaymentCall,
    private val builder: PaymentCallBuilder,
    private val mapper: ResponseMapper?
) {

    suspend operator fun invoke(collector: FlowCollectorScope<Result2<LaunchPaymentResponse>>) {
        val jsonCollector = JsonResponseCollector(collector, mapper)
        // Hands the collector, builder and mapper to the call; the collector closes the channel on
        // success or error.
        url.execute(jsonCollector, builder, mapper, false)
        // Keeps the producer alive until the channel is closed
        FlowCollectorUtil.collect(collector)
    }
}
