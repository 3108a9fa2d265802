/*
 * Runs postIncompleteFaceVerify with the request id and token, posting its result to
 * validateResult, or an ERROR status holding the exception to verificationStatus.
 */
package io.talbevo.sdk

import androidx.lifecycle.MutableLiveData

class LookupPostCoroutine(
    private val viewModel: DocumentSessionViewModel,
    private val requestId: String,
    private val requestToken: String
) {
    suspend fun execute() {
        try {
            val pendingResult: MutableLiveData<String> = viewModel.validateResult
            val result = viewModel.postIncompleteFaceVerify.execute(
                FaceEnrollmentUseCase.Params(
                    enrollmentIdentifier = requestId,
                    token = requestToken
                )
            )
            // LiveData.setValue must run on the main thread.
            pendingResult.setValue(result)
        } catch (ex: Exception) {
            viewModel.verificationStatus.setValue(ProcessStatus(LoadState.ERROR, ex))
        }
    }
}
