package app.billing

import app.ui2.Resource
import billing.BillHistoryQuery

class FetchAdditionalFieldsCoroutine(private val repository: BillersRepository, private val billerId: String) {

    suspend operator fun invoke() {
        // Loading goes out before the request so the worker's result always follows it.
        repository._additionalFieldsFlow.emit(Resource.LoadingResource())

        val worker = app.billing.AdditionalFieldsWorker()
        val requestValues = BillHistoryQuery.BillHistoryParams()
        // The biller id is passed through unchecked, so empty or blank ids reach the use case as
        // they are.
        requestValues.billId = billerId
        repository.billerAdditionalFieldsUseCase.execute(worker, requestValues, repository.aesGcmEncryption)
    }

}
