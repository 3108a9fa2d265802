package io.talbevo.sdk

import androidx.lifecycle.MutableLiveData

class LookupPostCoroutine(
    private val viewModel: DocumentSessionViewModel,
    private val requestId: String,
    private val requestToken: String
) {
    suspend fun execute() {
        // A failure from the use case goes to readResult as ERROR rather than to enrollmentResult,
        // and nothing is rethrown to the caller.
        try {
            val pendingResult: MutableLiveData<String> = viewModel.enrollmentResult
            val result = viewModel.faceEnrollmentUseCase.execute(
                FaceEnrollmentUseCase.Params(
                    requestId = requestId,
                    token = requestToken
                )
            )
            pendingResult.i(result)
        } catch (ex: Exception) {
            viewModel.readResult.i(ReadResult(ReadStatus.ERROR, ex))
        }
    }
}
