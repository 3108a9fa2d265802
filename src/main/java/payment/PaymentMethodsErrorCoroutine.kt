package payment

import kotlinx.coroutines.flow.FlowCollector

/**
 * A failure of the recent payment methods' request; no job reaches it yet.
 */
class PaymentMethodsErrorCoroutine(private val viewModel: FundInViewModel) : suspend (FlowCollector<*>, Throwable) -> Unit {
    external override suspend fun invoke(p1: FlowCollector<*>, p2: Throwable)
}
