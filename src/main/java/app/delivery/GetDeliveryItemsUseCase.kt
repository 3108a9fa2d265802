/*
 * Requests exchange rates through the DelegateHolder's delegate rather than fgRoot, encrypting a
 * BillPaymentExchangeRatesRequest via RequestMapper and returning the Retrofit Response.
 */
package app.delivery

import app.delegate.DelegateHolder
import billpayment.BillPaymentExchangeRatesRequest
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import retrofit2.Response

class GetDeliveryItemsUseCase(private val api: DelegateHolder) :
    UseCase<String, GetDeliveryItemsUseCase.Params>() {
    data class Params(var request: BillPaymentExchangeRatesRequest)

    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): Response<String> {
        /**
         * The !! throws only when params itself is null, because request is declared non-null in
         * Params.
         */
        return api.delegate.getExchangeRate(
            RequestMapper.toRequest(
                params?.request!!, encryption
            )
        )
    }
}
