package billing

import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase
import billpayment.api.DataSource

/**
 * Use case that deletes one billing account by its id.
 */
class DeleteBillPaymentUseCase(
    private val service: DataSource
) : UseCase<Any?, DeleteBillPaymentUseCase.DeleteBillPaymentParams?>() {

    class DeleteBillPaymentParams {
        var deleteBillId: String = ""
    }

    override suspend fun execute(params: DeleteBillPaymentParams?, encryption: AesGcmEncryption): Any? {
        return service.deleteBillingAccount(params?.deleteBillId ?: "")
    }
}
