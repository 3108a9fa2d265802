/*
 * Starts a billing account by mapping the caller's start-billing-account request through
 * RequestMapper with the supplied encryption, then passing the result to the service's
 * startBillingAccount call.
 */
package billing

import app.delegate.DelegateHolder
import billpayment.StartBillingAccountRequest
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

/**
 * Use case that sends an encrypted start-billing-account request to the service
 */
class BillRequestCancel(
    private val service: DelegateHolder
) : UseCase<String?, BillRequestCancel.Params?>() {
    data class Params(
        val request: StartBillingAccountRequest?
    )

    override suspend fun execute(
        params: Params?,
        encryption: AesGcmEncryption
    ): String? {
        /**
         * The !! throws NullPointerException when params or its request is null, so callers must
         * always supply both.
         */
        return service.delegate.startBillingAccount(
            RequestMapper.toRequest(params?.request!!, encryption)
        )

    }
}
