/*
 * Triggers a bill sync by calling the service's syncBills with no arguments and returning its
 * string result.
 */
package billing

import app.delegate.DelegateHolder
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

/**
 * Use case that calls the service without parameters
 */
class BillSyncQuery(
    private val service: DelegateHolder
) : UseCase<String?, Void?>() {
    /**
     * params and encryption are unused, so null params are accepted.
     */
    override suspend fun execute(
        params: Void?,
        encryption: AesGcmEncryption
    ): String? {
        return service.delegate.syncBills(

        )

    }
}
