package billing

import app.delegate.DelegateHolder
import billpayment.PayBillRequest
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

/**
 * Use case that sends an encrypted pay-bill request to the service
 */
class BillRequestLookup(
    private val service: DelegateHolder
) : UseCase<String?, BillRequestLookup.Params?>() {
    data class Params(
        val request: PayBillRequest?
    )

    override suspend fun execute(
        params: Params?,
        encryption: AesGcmEncryption
    ): String? {
        /**
         * A null params or null request throws NullPointerException before the service is called;
         * the request is encrypted first.
         */
        return service.delegate.payBill(
            RequestMapper.toRequest(params?.request!!, encryption)
        )

    }
}
