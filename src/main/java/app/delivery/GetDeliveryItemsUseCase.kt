package app.delivery

import app.delegate.DelegateHolder
import billpayment.BillPaymentExchangeRatesRequest
import domain.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

class GetDeliveryItemsUseCase(private val api: DelegateHolder) :
    UseCase<String, GetDeliveryItemsUseCase.Params>() {
    data class Params(var request: BillPaymentExchangeRatesRequest)

    /**
     * Calls through DelegateHolder, not GradleSetup; a null params throws at !! before mapping.
     */
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption?): Result<String> {
        return api.delegate.getBillPaymentExchangeRates(
            RequestMapper.toRequest(
                params?.request!!, encryption
            )
        )
    }
}
