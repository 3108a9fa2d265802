package billing

import app.delegate.DelegateHolder
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

/**
 * Use case that passes a bill id to the service; a missing id is sent as an empty string
 */
class BillHistoryQuery(
    private val service: DelegateHolder
) : UseCase<String?, BillHistoryQuery.Params?>() {
    data class Params(
        val billId: String?
    )

    override suspend fun execute(
        params: Params?,
        encryption: AesGcmEncryption
    ): String? {
        /**
         * Null params or null billId becomes an empty string, so the service sees "" instead of an
         * error.
         */
        return service.delegate.getBillHistory(params?.billId?: "")

    }
}
