/*
 * Searches banks by encrypting a BankSearchRequest with RequestMapper and the caller's
 * AesGcmEncryption, then sending it to fgRoot.searchBanks.
 */
package app.delivery

import adddetails.model.BankSearchRequest
import app.gradle.GradleSetup
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

class SearchBanksUseCase(private val api: GradleSetup) :
    UseCase<String, SearchBanksUseCase.Params>() {
    data class Params(var bankSearchRequest: BankSearchRequest? = null,)

    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): String {
        return api.fgRoot.searchBanks(
            RequestMapper.toRequest(
                params?.bankSearchRequest!!, encryption
            )
        )
    }
}
