package app.billing

import app.ui2.Resource

class FetchCountriesCoroutine(private val repository: BillersRepository) {

    suspend operator fun invoke() {
        // Loading is emitted before the request, so collectors see it before any result.
        repository._countriesFlow.emit(Resource.LoadingResource())
        val worker = app.billing.CountriesWorker()
        // This request takes no parameters, only the worker and the cipher.
        repository.countriesUseCase.execute(worker, aesGcmEncryption = repository.aesGcmEncryption)
    }

}
