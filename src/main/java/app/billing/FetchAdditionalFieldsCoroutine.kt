package app.billing

import androidx.lifecycle.viewModelScope
import app.ui2.Resource
import kotlinx.coroutines.launch
import billing.BillHistoryQuery

class FetchAdditionalFieldsCoroutine(private val repository: BillersRepository, private val billerId: String) {

    suspend operator fun invoke() {
        // Loading goes out before the request so the worker's result always follows it.
        repository._additionalFieldsFlow.emit(Resource.LoadingResource())

        val worker = repository.AdditionalFieldsWorker()
        // The biller id is passed through unchecked, so empty or blank ids reach the use case as
        // they are.
        val requestValues = BillHistoryQuery.Params(billerId)
        repository.billerAdditionalFieldsUseCase.execute(worker, requestValues, repository.aesGcmEncryption)
    }

}

/** Loads the additional fields of [billerId] in the view model's scope; the states arrive on the additional fields flow. */
fun BillersRepository.getAdditionalFields(billerId: String) {
    viewModelScope.launch { FetchAdditionalFieldsCoroutine(this@getAdditionalFields, billerId)() }
}
