/*
 * Maps the AddAddressModel in Params through RequestMapper.toRequest and sends it to
 * service.fgRoot.confirmRemittance, returning the String reply.
 */
package app.delivery

import adddetails.model.AddAddressModel
import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.network.helper.UseCase

class ConfirmRemittanceUseCase(private val service: GradleSetup) :
    UseCase<String, ConfirmRemittanceUseCase.Params>() {
    /**
     * Both params and its request must be non-null, or the !! throws NullPointerException.
     */
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption) =
        service.fgRoot.confirmRemittance(RequestMapper.toRequest(params?.request!!, encryption))

    data class Params(val request: AddAddressModel?)
}
