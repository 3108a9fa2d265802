/*
 * Confirms a bill payment by mapping the pay-bill request with the given encryption and passing it
 * to confirmBillPayment, whose Retrofit Response is returned as is.
 */
package billing

import app.delegate.DelegateHolder
import billpayment.PayBillRequest
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import retrofit2.Response

/**
 * Use case that sends an encrypted pay-bill request to the service
 */
class BillRequestLookup(
    private val service: DelegateHolder
) : UseCase<String?, BillRequestLookup.Params?>() {
    /**
     * request defaults to null, but execute still needs it set before it runs.
     */
    data class Params(
        var request: PayBillRequest? = null
    )

    override suspend fun execute(
        params: Params?,
        encryption: AesGcmEncryption
    ): Response<String> {
        /**
         * Null params or a null request throws NullPointerException before the service is called.
         */
        return service.delegate.confirmBillPayment(
            RequestMapper.toRequest(params?.request!!, encryption)
        )

    }
}
