package app.billing

import androidx.lifecycle.viewModelScope
import app.ui2.Resource
import kotlinx.coroutines.launch

class FetchCountriesCoroutine(private val repository: BillersRepository) {

    suspend operator fun invoke() {
        // Loading is emitted before the request, so collectors see it before any result.
        repository._countriesFlow.emit(Resource.LoadingResource())
        val worker = repository.CountriesWorker()
        // This request takes no parameters, only the worker and the cipher.
        repository.countriesUseCase.execute(worker, aesGcmEncryption = repository.aesGcmEncryption)
    }

}

/** Loads the bill countries in the view model's scope; the states arrive on the countries flow. */
fun BillersRepository.fetchCountries() {
    viewModelScope.launch { FetchCountriesCoroutine(this@fetchCountries)() }
}
