/*
 * Maps the beneficiary fields request through RequestMapper.toRequest and sends it with the
 * delivery option id to service.fgRoot.updateBeneficiaryFields.
 */
package app.delivery

import adddetails.model.BeneficiaryFieldsRequest
import app.gradle.GradleSetup
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.network.helper.UseCase

class UpdateBeneficiaryFieldsUseCase(private val service: GradleSetup) :
    UseCase<String, UpdateBeneficiaryFieldsUseCase.Params>() {
    /**
     * The !! throws NullPointerException if params or its nullable request is null; a null
     * deliveryOptionId becomes an empty string.
     */
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption) =
        service.fgRoot.updateBeneficiaryFields(RequestMapper.toRequest(params?.beneficiaryFieldsRequest!!, encryption),params?.deliveryOptionId ?: ""
        )

    data class Params(
        val deliveryOptionId: String?,
        val beneficiaryFieldsRequest: BeneficiaryFieldsRequest?
    )
}
