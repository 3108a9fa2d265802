/*
 * Runs the incomplete face match for a token and publishes the result, or any exception as an
 * ERROR ProcessStatus, to the view model.
 */
package io.talbevo.sdk

internal class TokenFetchCoroutine(
    private val viewModel: DocumentSessionViewModel,
    private val token: String
) {

    suspend fun run() {
        try {
            viewModel.incompleteMatchResult.setValue(viewModel.postIncompleteFaceMatch.execute(FaceTokenUseCase.Params(token)))
        } catch (e: Exception) {
            viewModel.verificationStatus.setValue(ProcessStatus(LoadState.ERROR, e))
        }
    }
}
