package app.security

import app.account.model.ValidatePinRequest
import app.ui2.Resource
import datasource.PinRepository as ApiClient
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that emits a loading state and then sends [pin] for validation. */
fun pinSubmitLambda(viewModel: PinVerifyUseCase, pin: String): suspend CoroutineScope.() -> Unit = {
    viewModel._events.emit(Resource.LoadingResource<Any>())
    val client = viewModel.outerClient
    val pinVerifyCollector = viewModel.PinStatusCollector()
    val request = ValidatePinRequest(pin)
    val requestParams = ApiClient.Params()
    requestParams.request = request
    client.execute(pinVerifyCollector, requestParams, viewModel.aesgcmEncryption)
}
