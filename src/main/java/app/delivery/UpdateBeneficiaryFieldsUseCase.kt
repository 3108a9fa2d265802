package app.delivery

import adddetails.model.BeneficiaryFieldsRequest
import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import usecase.UseCase

class UpdateBeneficiaryFieldsUseCase(private val service: GradleSetup) :
    UseCase<String, UpdateBeneficiaryFieldsUseCase.Params>() {
    /**
     * A null beneficiaryFieldsRequest throws; a missing deliveryOptionId is sent as an empty
     * string.
     */
    override suspend operator fun invoke(params: Params?, encryption: AesGcmEncryption) =
        service.api.updateBeneficiaryFields(RequestMapper.toRequest(params?.beneficiaryFieldsRequest!!, encryption),params?.deliveryOptionId ?: ""
        )

    data class Params(
        val deliveryOptionId: String?,
        val beneficiaryFieldsRequest: BeneficiaryFieldsRequest?
    )
}
