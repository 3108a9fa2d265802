/*
 * Maps the RemittanceStartRequest through RequestMapper.toRequest and sends it to
 * service.fgRoot.createRemittance, returning the String reply.
 */
package app.delivery

import adddetails.model.RemittanceStartRequest
import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.network.helper.UseCase

class CreateRemittanceUseCase(private val service: GradleSetup) :
    UseCase<String, CreateRemittanceUseCase.Params>() {
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption) =
        service.fgRoot.createRemittance(RequestMapper.toRequest(params?.request!!, encryption))

    /**
     * request is nullable here, yet execute applies !! to it, so a null request throws before the
     * service call.
     */
    data class Params(val request: RemittanceStartRequest?)
}
