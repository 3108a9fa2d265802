/*
 * Starts a fields load: emits Loading on fieldsFlow, then runs
 * getBeneficiaryAdditionalFieldsUseCase with beneficiaryId and a new FieldsFetcher that emits the
 * result.
 */
package adddetails.collectors

import app.delivery.GetRequestUseCase
import app.ui2.Resource

suspend fun BeneficiaryFieldsRepository.loadFields(beneficiaryId: String) {
    fieldsFlow.emit(Resource.LoadingResource())
    val fetcher = FieldsFetcher()
    getBeneficiaryAdditionalFieldsUseCase.execute(
        fetcher,
        GetRequestUseCase.Params().apply {
            request = beneficiaryId
        },
        aesgcmEncryption
    )
}
