/*
 * Fetches one bank's details by encrypting a GetBankDetailRequest with RequestMapper and sending
 * it through fgRoot, which returns a string.
 */
package app.delivery

import adddetails.model.GetBankDetailRequest
import app.gradle.GradleSetup
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

class GetBankDetailUseCase(private val api: GradleSetup) :
    UseCase<String, GetBankDetailUseCase.Params>() {
    data class Params(var getBankDetailRequest: GetBankDetailRequest? = null,)

    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): String {
        return api.fgRoot.getBankDetail(
            RequestMapper.toRequest(
                params?.getBankDetailRequest!!, encryption
            )
        )
    }
}
