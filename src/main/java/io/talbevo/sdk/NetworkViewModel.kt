/*
 * Holds a FormPostRequest built over IdLookupService, plus LiveData for a token string and a
 * ProcessStatus result.
 */
package io.talbevo.sdk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NetworkViewModel(
    networkRequestManager: NetworkRequestManager
) : ViewModel() {

    val repository: FormPostRequest = FormPostRequest(IdLookupService(networkRequestManager))
    val tokenData = MutableLiveData<String>()
    val resultData = MutableLiveData<ProcessStatus>()
}
