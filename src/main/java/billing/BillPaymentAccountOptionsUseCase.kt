package billing

import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase
import billpayment.api.DataSource

/**
 * Use case that loads the amount options (recharge info) of one billing account.
 */
class BillPaymentAccountOptionsUseCase(
    private val service: DataSource
) : UseCase<Any?, BillPaymentAccountOptionsUseCase.BillAccountOptionsParams?>() {

    class BillAccountOptionsParams {
        var billId: String = ""
    }

    override suspend fun execute(params: BillAccountOptionsParams?, encryption: AesGcmEncryption): Any? {
        return service.getAccountOptions(params?.billId ?: "")
    }
}
