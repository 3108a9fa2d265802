/*
 * Maps the delete request through RequestMapper.toRequest with the given encryption and sends it
 * to service.fgRoot.deleteBeneficiaries.
 */
package app.delivery

import adddetails.model.DeleteBeneficiariesRequest
import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.network.helper.UseCase

class DeleteBeneficiariesUseCase(private val service: GradleSetup) :
    UseCase<String, DeleteBeneficiariesUseCase.Params>() {
    /**
     * Only params can be null here, and if it is, the !! throws NullPointerException.
     */
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption) =
        service.fgRoot.deleteBeneficiaries(RequestMapper.toRequest(params?.deleteBeneficiariesRequest!!, encryption))

    data class Params(val deleteBeneficiariesRequest: DeleteBeneficiariesRequest)
}
