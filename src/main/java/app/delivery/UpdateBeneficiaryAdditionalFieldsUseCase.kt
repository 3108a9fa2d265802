/*
 * Maps the beneficiary additional-fields request through RequestMapper.toRequest and sends it with
 * the beneficiary id to service.fgRoot.updateBeneficiaryAdditionalFields.
 */
package app.delivery

import adddetails.model.BeneficiaryAdditionalFieldsRequest
import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.network.helper.UseCase

class UpdateBeneficiaryAdditionalFieldsUseCase(private val service: GradleSetup) :
    UseCase<String, UpdateBeneficiaryAdditionalFieldsUseCase.Params>() {
    /**
     * A null params throws NullPointerException at the !!, while a null beneficiaryId is sent as
     * an empty string.
     */
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption) =
        service.fgRoot.updateBeneficiaryAdditionalFields(
            RequestMapper.toRequest(params?.additionalFieldsRequest!!, encryption), params?.beneficiaryId ?: ""
        )

    data class Params(
        val beneficiaryId: String?,
        val additionalFieldsRequest: BeneficiaryAdditionalFieldsRequest
    )
}
