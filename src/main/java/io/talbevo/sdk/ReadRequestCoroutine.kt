package io.talbevo.sdk

class ReadRequestCoroutine(
   private val viewModel: DocumentSessionViewModel,
   private val token: String,
   private val mode: Int,
   private val settings: FaceVerifyInput?
) {
   /**
    * Any exception goes to statusLiveData as ERROR, so a failed read never updates resultLiveData.
    * Setting value requires the main thread.
    */
   suspend operator fun invoke() {
      try {
         viewModel.resultLiveData.value =
            viewModel.readUseCase.execute(ReadUseCase.Params(token, mode, settings))
      } catch (e: Exception) {
         viewModel.statusLiveData.value = ProcessStatus(LoadState.ERROR, e)
      }
   }
}
