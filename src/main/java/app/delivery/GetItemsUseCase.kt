/*
 * Starts a remittance by encrypting a RemittanceStartRequest with RequestMapper and passing the
 * result to fgRoot.startRemittance.
 */
package app.delivery

import adddetails.model.RemittanceStartRequest
import app.gradle.GradleSetup
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

class GetItemsUseCase(private val api: GradleSetup) : UseCase<String, GetItemsUseCase.Params>() {

    data class Params(var request: RemittanceStartRequest? = null,)

    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): String {
        return api.fgRoot.startRemittance(
            RequestMapper.toRequest(
                params?.request!!, encryption
            )
        )
    }
}
