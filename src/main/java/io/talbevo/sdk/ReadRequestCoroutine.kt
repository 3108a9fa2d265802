/*
 * Runs the view model's face-verify use case with the token, mode and settings, storing its result
 * or, on any exception, an ERROR status.
 */
package io.talbevo.sdk

class ReadRequestCoroutine(
   private val viewModel: DocumentSessionViewModel,
   private val token: String,
   private val mode: Int,
   private val settings: FaceVerifyInput
) {
   suspend operator fun invoke() {
      try {
         viewModel.verifyResult.value =
            viewModel.postFaceVerify.execute(FaceVerifyUseCase.Params(token, mode, settings))
      } catch (e: Exception) {
         viewModel.verificationStatus.value = ProcessStatus(LoadState.ERROR, e)
      }
   }
}
