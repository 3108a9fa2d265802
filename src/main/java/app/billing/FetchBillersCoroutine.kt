package app.billing

import app.ui2.Resource
import billing.CountryBillQuery

class FetchBillersCoroutine(private val repository: BillersRepository, private val countryCode: String) {

    suspend operator fun invoke() {
        // Loading precedes the worker's single Success or error emission on this flow.
        repository._billersFlow.emit(Resource.LoadingResource())

        val worker = app.billing.BillersWorker()
        val requestValues = CountryBillQuery.CountryBillParams()
        // The country code is forwarded unvalidated. Collectors must match results to requests
        // themselves, because concurrent fetches share one flow.
        requestValues.countryCode = countryCode
        repository.billersUseCase.execute(worker, requestValues, repository.aesGcmEncryption)
    }

}
