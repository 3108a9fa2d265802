/*
 * Emits Loading on beneficiaryFieldsListFlow, then runs allCountriesUseCase without params,
 * reporting through a new FieldsListFetcher.
 */
package adddetails.collectors

import app.ui2.Resource

suspend fun BeneficiaryFieldsRepository.waitForFields() {
    beneficiaryFieldsListFlow.emit(Resource.LoadingResource())
    val fetcher = FieldsListFetcher()
    allCountriesUseCase.execute(
        fetcher,
        aesGcmEncryption = aesgcmEncryption
    )
}
