package billing

import app.delegate.DelegateHolder
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

/**
 * Use case that passes a country code to the service; a missing code is sent as an empty string
 */
class CountryBillQuery(
    private val service: DelegateHolder
) : UseCase<String?, CountryBillQuery.Params?>() {
    data class Params(
        val countryCode: String?
    )

    override suspend fun execute(
        params: Params?,
        encryption: AesGcmEncryption
    ): String? {
        /**
         * Null params or null countryCode reaches the service as an empty string; nothing is
         * encrypted.
         */
        return service.delegate.getCountryBills(
            params?.countryCode ?: ""
        )

    }
}
