/*
 * Hands back whatever the context's paymentResult holder yields through value, on each call.
 */
package app.evaluation

class LazyMetadataGetter(
    private val owner: EvaluationContext,
) : () -> PaymentResult {

    override fun invoke(): PaymentResult {
        return owner.paymentResult.value
    }
}
