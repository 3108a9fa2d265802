package billing

import app.delegate.DelegateHolder
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

/**
 * Use case that passes a bill id to the service; a missing id is sent as an empty string
 */
class BillStatusQuery(
    private val service: DelegateHolder
) : UseCase<String?, BillStatusQuery.Params?>() {
    data class Params(
        val billId: String?
    )

    override suspend fun execute(
        params: Params?,
        encryption: AesGcmEncryption
    ): Any? {
        /**
         * Null params or null billId is sent as an empty string; the encryption argument is
         * unused.
         */
        return service.delegate.getAccountDetail(params?.billId ?: "")
    }
}
