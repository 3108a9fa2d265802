package beneficiary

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
    // Loading is emitted before the request is built, so observers of _status see progress even if
    // building or sending the request fails.
    _status.emit(Resource.LoadingResource())
    val responseFetcher = StatusFetcher()
    val request = BeneficiaryAdditionalFieldsRequest(fields)

    // The use case takes its inputs as mutable params; both beneficiaryId and request must be set
    // before execute runs.
    val params = UpdateBeneficiaryAdditionalFieldsUseCase.UpdateBeneficiaryAdditionalFieldsParams()
    params.beneficiaryId = beneficiaryId
    params.request = request
    addBeneficiaryAdditionalFieldsUseCase.execute(
        responseFetcher = responseFetcher,
        params = params,
        encryptionType = encryptionType
    )
}
