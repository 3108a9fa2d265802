/*
 * Wraps the NetworkRequestManager in IdLookupService and FormPostRequest at construction and
 * exposes three LiveData holders, one for a result string and one each for passport and error
 * ProcessStatus values.
 */
package io.talbevo.sdk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PassportViewModel(networkRequestManager: NetworkRequestManager): ViewModel() {

    val repository: FormPostRequest
    val resultLiveData: MutableLiveData<String> = MutableLiveData()
    val passportLiveData: MutableLiveData<ProcessStatus> = MutableLiveData()
    val errorLiveData: MutableLiveData<ProcessStatus> = MutableLiveData()


    init {
        repository = FormPostRequest(IdLookupService(networkRequestManager))
    }
}
