/*
 * Runs face validation through the view model's postFaceValidate use case, then reports DONE or
 * ERROR with the exception on verificationStatus; exceptions never reach the caller.
 */
package io.talbevo.sdk

internal suspend fun ReadDocumentLambda(
    viewModel: DocumentSessionViewModel,
    token: String,
    retry: Boolean,
    threshold: String,
    livenessEnabled: Boolean,
    estimatedAge: FaceValidateRequest
) {
    try {
        val params = FaceValidationUseCase.Params(
            token,
            retry,
            threshold,
            livenessEnabled,
            estimatedAge
        )
        viewModel.postFaceValidate.execute(params)
        // Reached only if execute returned without throwing.
        viewModel.verificationStatus.setValue(ProcessStatus(state = LoadState.DONE))
    } catch (e: Exception) {
        viewModel.verificationStatus.setValue(ProcessStatus(state = LoadState.ERROR, error = e))
    }
}
