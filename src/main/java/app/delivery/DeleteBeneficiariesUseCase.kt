package app.delivery

import adddetails.model.DeleteBeneficiariesRequest
import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import usecase.UseCase

class DeleteBeneficiariesUseCase(private val service: GradleSetup) :
    UseCase<String, DeleteBeneficiariesUseCase.Params>() {
    /**
     * Only a null params can fail here; the request itself is declared non-null.
     */
    override suspend operator fun invoke(params: Params?, encryption: AesGcmEncryption) =
        service.api.deleteBeneficiaries(RequestMapper.toRequest(params?.deleteBeneficiariesRequest!!, encryption))

    data class Params(val deleteBeneficiariesRequest: DeleteBeneficiariesRequest)
}
