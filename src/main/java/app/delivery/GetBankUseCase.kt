/*
 * Looks up a bank by encrypting a GetBankRequest with RequestMapper and the given
 * AesGcmEncryption, then passing it to fgRoot.getBank.
 */
package app.delivery

import adddetails.model.GetBankRequest
import app.gradle.GradleSetup
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

class GetBankUseCase(private val api: GradleSetup) :
    UseCase<String, GetBankUseCase.Params>() {
    data class Params(var getBankRequest: GetBankRequest? = null,)

    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): String {
        return api.fgRoot.getBank(
            RequestMapper.toRequest(
                params?.getBankRequest!!, encryption
            )
        )
    }
}
