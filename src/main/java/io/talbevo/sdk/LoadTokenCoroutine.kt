/*
 * Runs a face-match request through the view model's postFaceMatch use case and publishes the
 * result on matchResult. Any exception goes to verificationStatus as an ERROR status instead.
 */
package io.talbevo.sdk

class LoadTokenCoroutine(
    private val viewModel: DocumentSessionViewModel,
    private val documentId: String,
    private val type: Int,
    private val params: FaceValidateRequest
) {
    suspend fun load() {
        try {
            viewModel.matchResult.setValue(
                viewModel.postFaceMatch.execute(
                    FaceMatchUseCase.Params(
                        documentId,
                        type,
                        params
                    )
                )
            )
        } catch (e: Exception) {
            // Only a thrown exception reaches this line, so a successful match never updates
            // verificationStatus here.
            viewModel.verificationStatus.setValue(ProcessStatus(LoadState.ERROR, e))
        }
    }
}
