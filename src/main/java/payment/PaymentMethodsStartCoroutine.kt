package payment

import kotlinx.coroutines.flow.FlowCollector

/**
 * The start of the recent payment methods' request; no job reaches it yet.
 */
class PaymentMethodsStartCoroutine(private val viewModel: FundInViewModel) : suspend (FlowCollector<*>) -> Unit {
    external override suspend fun invoke(p1: FlowCollector<*>)
}
