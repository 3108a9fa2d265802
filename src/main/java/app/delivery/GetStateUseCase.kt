/*
 * Fetches states by encrypting a GetStateRequest with RequestMapper and the given
 * AesGcmEncryption, then calling fgRoot.getState.
 */
package app.delivery

import adddetails.model.GetStateRequest
import app.gradle.GradleSetup
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

class GetStateUseCase(private val api: GradleSetup) :
    UseCase<String, GetStateUseCase.Params>() {

    data class Params(var getStateRequest: GetStateRequest? = null,)

    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): String {
        return api.fgRoot.getState(
            RequestMapper.toRequest(
                params?.getStateRequest!!, encryption
            )
        )
    }
}
