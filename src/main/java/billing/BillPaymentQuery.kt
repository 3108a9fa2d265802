package billing

import app.delegate.DelegateHolder
import billpayment.EditBillPaymentRequest
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

/**
 * Use case that sends an encrypted edit-bill-payment request together with an id to the service
 */
class BillPaymentQuery(
    private val service: DelegateHolder
) : UseCase<String?, BillPaymentQuery.Params?>() {
    data class Params(
        val request: EditBillPaymentRequest?,
        val id: String
    )

    override suspend fun execute(
        params: Params?,
        encryption: AesGcmEncryption
    ): Any? {
        /**
         * The request is required: null params or request throws before the call, while a missing
         * id falls back to "".
         */
        return service.delegate.editBillingAccount(
            RequestMapper.toRequest(params?.request!!, encryption),
            params?.id ?: ""
        )

    }
}
