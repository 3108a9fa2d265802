package billing

import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.network.helper.UseCase
import billpayment.StartBillingAccountRequest
import billpayment.api.DataSource

/**
 * Use case that sends the encrypted start request for the selected bills.
 */
class StartBillPaymentUseCase(
    private val service: DataSource
) : UseCase<Any?, StartBillPaymentUseCase.StartBillPaymentParams?>() {

    class StartBillPaymentParams {
        var startBillingAccountRequest: StartBillingAccountRequest? = null
    }

    override suspend fun execute(params: StartBillPaymentParams?, encryption: AesGcmEncryption): Any? {
        return service.startNewBill(
            RequestMapper.toRequest(params?.startBillingAccountRequest!!, encryption)
        )
    }
}
