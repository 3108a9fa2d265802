/*
 * Creates a billing account by mapping the add-bill-payment request with the supplied encryption
 * and sending it to createBillingAccount.
 */
package billing

import app.delegate.DelegateHolder
import billpayment.AddBillPaymentRequest
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

/**
 * Use case that sends an encrypted add-bill-payment request to the service
 */
class BillRequestQuery(
    private val service: DelegateHolder
) : UseCase<String?, BillRequestQuery.Params?>() {
    data class Params(
        val request: AddBillPaymentRequest?
    )

    override suspend fun execute(
        params: Params?,
        encryption: AesGcmEncryption
    ): Any? {
        /**
         * Null params or a null request throws NullPointerException here, before the service call
         * happens.
         */
        return service.delegate.createBillingAccount(
            RequestMapper.toRequest(params?.request!!, encryption)
        )

    }
}
