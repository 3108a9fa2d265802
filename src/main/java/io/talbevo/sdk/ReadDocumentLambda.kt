package io.talbevo.sdk

/**
 * A failure in validateFace is caught and posted as ERROR rather than propagated. DONE is posted
 * only after validateFace returns.
 */
internal suspend fun ReadDocumentLambda(
    viewModel: DocumentSessionViewModel,
    token: String,
    retry: Boolean,
    threshold: String,
    livenessEnabled: Boolean,
    estimatedAge: FaceValidateRequest
) {
    try {
        val params = FaceValidateUseCase2.FaceValidateParams(
            token = token,
            retry = retry,
            threshold = threshold,
            livenessEnabled = livenessEnabled,
            estimatedAge = estimatedAge
        )
        viewModel.postFaceValidate.validateFace(params)
        viewModel.verificationStatus.i(ProcessStatus(state = LoadState.DONE))
    } catch (e: Exception) {
        viewModel.verificationStatus.i(ProcessStatus(state = LoadState.ERROR, error = e))
    }
}
