package billing

import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase
import billpayment.api.DataSource

/**
 * Use case that loads the user's billing accounts (the bills shown on the bill payment screens).
 */
class BillPaymentUseCase(
    private val service: DataSource
) : UseCase<Any?, Void?>() {
    override suspend fun execute(params: Void?, encryption: AesGcmEncryption): Any? {
        return service.getBillingAccounts()
    }
}
