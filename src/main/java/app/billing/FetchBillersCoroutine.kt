package app.billing

import androidx.lifecycle.viewModelScope
import app.ui2.Resource
import kotlinx.coroutines.launch
import billing.CountryBillQuery

class FetchBillersCoroutine(private val repository: BillersRepository, private val countryCode: String) {

    suspend operator fun invoke() {
        // Loading precedes the worker's single Success or error emission on this flow.
        repository._billersFlow.emit(Resource.LoadingResource())

        val worker = repository.BillersWorker()
        // The country code is forwarded unvalidated. Collectors must match results to requests
        // themselves, because concurrent fetches share one flow.
        val requestValues = CountryBillQuery.Params(countryCode)
        repository.billersUseCase.execute(worker, requestValues, repository.aesGcmEncryption)
    }

}

/** Loads the billers of [countryCode] in the view model's scope; the states arrive on the billers flow. */
fun BillersRepository.fetchBillers(countryCode: String) {
    viewModelScope.launch { FetchBillersCoroutine(this@fetchBillers, countryCode)() }
}
