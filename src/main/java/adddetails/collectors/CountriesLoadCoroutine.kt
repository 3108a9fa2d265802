/*
 * Starts a countries load: emits Loading on countriesFlow, then runs beneficiaryFieldsUseCase with
 * beneficiaryId and a new CountriesFetcher that emits the result.
 */
package adddetails.collectors

import app.delivery.GetDeliveryOptionsUseCase2
import app.ui2.Resource

suspend fun BeneficiaryFieldsRepository.loadCountries(beneficiaryId: String) {
    countriesFlow.emit(Resource.LoadingResource())
    val fetcher = CountriesFetcher()
    beneficiaryFieldsUseCase.execute(
        fetcher,
        GetDeliveryOptionsUseCase2.Params().apply {
            request = beneficiaryId
        },
        aesgcmEncryption
    )
}
