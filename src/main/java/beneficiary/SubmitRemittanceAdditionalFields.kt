package beneficiary

import adddetails.collectors.BeneficiaryFieldsRepository
import adddetails.model.BeneficiaryFields
import adddetails.model.RemittanceAdditionalFieldsRequest
import app.ui2.Resource
import app.delivery.SubmitRemittanceAdditionalFieldsUseCase

/**
 * Extension function for submit additional fields of Remittance
 *
 * @param remittanceId remittance id
 * @param receiverFields receiver detail fields
 * @param senderFields sender detail fields
 */
suspend fun BeneficiaryFieldsRepository.submitRemittanceAdditionalFields(
    remittanceId: String,
    receiverFields: ArrayList<BeneficiaryFields>,
    senderFields: ArrayList<BeneficiaryFields>
) {
    statusFlow.emit(Resource.LoadingResource())
    // This path uses StatusAltFetcher, unlike the beneficiary update, which uses StatusFetcher.
    val responseFetcher = StatusAltFetcher()
    // Receiver fields go first and sender fields second; swapping the arguments would send each
    // set under the other's role.
    val request = RemittanceAdditionalFieldsRequest(receiverFields, senderFields)

    val params = SubmitRemittanceAdditionalFieldsUseCase.Params(remittanceId, request)
    // This calls fieldsUseCase, not addBeneficiaryAdditionalFieldsUseCase, with the repository's
    // shared encryption.
    fieldsUseCase.execute(responseFetcher, params, aesgcmEncryption)
}
