package payment

import app.crypto2.AesGcmEncryption
import app.network.usecase.FundInUseCase
import app.ui2.Resource
import kotlinx.coroutines.channels.ProducerScope
import payment.model.RecentFundInMethodsResponse

/**
 * The request of the recent payment methods, as a flow of its one answer; no job reaches it yet.
 */
class LoadPaymentMethodsCoroutine(
    private val useCase: FundInUseCase,
    private val encryption: AesGcmEncryption,
) : suspend (ProducerScope<Resource<RecentFundInMethodsResponse>>) -> Unit {
    external override suspend fun invoke(p1: ProducerScope<Resource<RecentFundInMethodsResponse>>)
}
