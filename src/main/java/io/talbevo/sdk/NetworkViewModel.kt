package io.talbevo.sdk

import androidx.lifecycle.J_2
import androidx.lifecycle.ViewModel

class NetworkViewModel(
    networkRequestManager: NetworkRequestManager
) : ViewModel() {

    /**
     * The repository is built once per ViewModel from the given manager.
     */
    val repository: FormPostRequest = FormPostRequest(IdLookupService(networkRequestManager))
    val tokenData = J_2<String>()
    val resultData = J_2<ProcessStatus>()
}
