package payment

import app.ui2.Resource
import payment.model.RecentFundInMethodsResponse

/**
 * The answer of the recent payment methods' request; no job reaches it yet.
 */
class PaymentMethodsResultCoroutine(
    private val viewModel: FundInViewModel,
) : suspend (Resource<RecentFundInMethodsResponse>) -> Unit {
    external override suspend fun invoke(p1: Resource<RecentFundInMethodsResponse>)
}
