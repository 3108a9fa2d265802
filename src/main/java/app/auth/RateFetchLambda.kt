/*
 * Starts a save-face-session request through the view model's use case. It first emits a loading
 * resource on trustEvents, then builds the request parameters from the two currency strings. It
 * hands them to saveFaceSessionUseCase together with a fresh TrustDeviceResponseHandler and the
 * view model's aesGcmEncryption.
 */
package app.auth

import app.account.model.SaveFaceSessionRequest
import datasource.ConfirmRequestSource
import app.ui2.Resource

class RateFetchLambda(
        private val viewModel: KycStatusUseCase,
        private val fromCurrency: String,
        private val toCurrency: String,
) {
  suspend operator fun invoke() {
    viewModel.trustEvents.emit(Resource.LoadingResource())
    val callback = viewModel.TrustDeviceResponseHandler()
    val params = ConfirmRequestSource.Params().apply {
      // An empty toCurrency is sent as null rather than as an empty string.
      request = SaveFaceSessionRequest(fromCurrency, toCurrency.takeIf(String::isNotEmpty))
    }
    viewModel.saveFaceSessionUseCase(callback, params, viewModel.aesGcmEncryption)
  }
}
