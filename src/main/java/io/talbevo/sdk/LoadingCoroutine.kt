/*
 * Posts a form request through the view model's repository and reports LOADING, then DONE or
 * ERROR, on one of two LiveData. A successful response goes to resultLiveData in both branches.
 */
package io.talbevo.sdk

/**
 * Runs the form request and reports its status through one of two live data, chosen by [useFallback].
 */

internal suspend fun loadForm(
    viewModel: PassportViewModel,
    useFallback: Boolean,
    token: String,
    configuration: String,
    documentNumber: String,
    formFields: Map<String,String>
) {
    val request = FormPostRequest.Params(token, configuration, documentNumber, formFields)
    if (!useFallback) {
        // LiveData.value is set directly, so this must run on the main thread.
        viewModel.passportLiveData.value = ProcessStatus(LoadState.LOADING, null)
        try {
            val response = viewModel.repository.execute(request)
            // The result is stored before DONE is posted, so an observer that reacts to DONE
            // already sees it.
            viewModel.resultLiveData.value = response
            viewModel.passportLiveData.value = ProcessStatus(LoadState.DONE, null)
        } catch (throwable: Exception) {
            throwable.message
            // The status carries the caught exception so observers can show its cause.
            viewModel.passportLiveData.value = ProcessStatus(LoadState.ERROR, throwable)
        }
    } else {
        viewModel.errorLiveData.value = ProcessStatus(LoadState.LOADING, null)
        try {
            val response = viewModel.repository.execute(request)
            viewModel.resultLiveData.value = response
            viewModel.errorLiveData.value = ProcessStatus(LoadState.DONE, null)
        } catch (throwable: Exception) {
            throwable.message
            viewModel.errorLiveData.value = ProcessStatus(LoadState.ERROR, throwable)
        }
    }
}
