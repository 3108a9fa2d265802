package billing

import app.delegate.DelegateHolder
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

/**
 * Use case that passes a bill id to the service; a missing id is sent as an empty string
 */
class BillDetailQuery(
    private val service: DelegateHolder
) : UseCase<String?, BillDetailQuery.Params?>() {
    data class Params(
        val billId: String?
    )

    override suspend fun execute(
        params: Params?,
        encryption: AesGcmEncryption
    ): String? {
        /**
         * A null params or null billId reaches the service as an empty string rather than failing.
         */
        return service.delegate.getBillDetail(
            params?.billId ?: ""
        )

    }
}
