/*
 * Posts a form request through the view model's repository. On success it stores the response in
 * tokenData and then a DONE status in resultData. If the call throws, it stores an ERROR status
 * carrying the exception.
 */
package io.talbevo.sdk

suspend fun ResultStatusLambda(
    viewModel: NetworkViewModel,
    sessionId: String,
    token: String,
    requestBody: String,
    responseHeaders: Map<String, String>,
) {
    try {
        val response = viewModel.repository.execute(FormPostRequest.Params(sessionId, token, requestBody, responseHeaders))
        // tokenData is set before resultData, so the token is already present when the DONE status
        // is observed.
        viewModel.tokenData.setValue(response)
        viewModel.resultData.setValue(ProcessStatus(LoadState.DONE, null))
    } catch (e: Exception) {
        viewModel.resultData.setValue(ProcessStatus(LoadState.ERROR, e))
    }
}
