package beneficiary

import adddetails.collectors.BeneficiaryFieldsRepository
import adddetails.model.BeneficiaryAdditionalFieldsRequest
import adddetails.model.BeneficiaryFields
import app.ui2.Resource
import app.delivery.UpdateBeneficiaryAdditionalFieldsUseCase

/**
 * Extension function to update beneficiary's additional field details.
 *
 * @param beneficiaryId id of the beneficiary whose fields are updated
 * @param fields additional field values to send
 */
suspend fun BeneficiaryFieldsRepository.updateBeneficiaryAdditionalFields(
    beneficiaryId: String,
    fields: ArrayList<BeneficiaryFields>
) {
    // Loading is emitted before the request is built, so observers of statusFlow see progress even if
    // building or sending the request fails.
    statusFlow.emit(Resource.LoadingResource())
    val responseFetcher = StatusFetcher()
    val request = BeneficiaryAdditionalFieldsRequest(fields)

    // The use case takes beneficiaryId and request as its params.
    val params = UpdateBeneficiaryAdditionalFieldsUseCase.Params(beneficiaryId, request)
    addBeneficiaryAdditionalFieldsUseCase.execute(responseFetcher, params, aesgcmEncryption)
}
