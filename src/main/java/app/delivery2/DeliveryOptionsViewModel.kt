/*
 * Runs a delivery-option request on the view model's coroutine scope and publishes its outcome to
 * a shared flow as loading, success or error resources. fetchDeliveryOptions emits loading first
 * and then hands an inner callback to the use case. That callback decrypts and parses the reply
 * and emits the final resource, which collectSideEffect passes on to the caller.
 */
package app.delivery2

import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import app.network.ApiException
import app.delivery.DeliveryOptionsServicesResult
import app.delivery.SetDeliveryOptionUseCase
import app.lean.bank.BaseViewModel
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.crypto2.AesGcmEncryption
import app.network.format
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DeliveryOptionsViewModel(
    private val deliveryOptionsServicesUseCase: SetDeliveryOptionUseCase,
    private val aesGcmEncryption: AesGcmEncryption,
): BaseViewModel() {
    /**
     * Created with no replay or buffer, so a value emitted while nobody collects is dropped, and a
     * collector that starts late misses the earlier loading or result states.
     */
    private val resultsFlow: MutableSharedFlow<Resource<DeliveryOptionsServicesResult>> = MutableSharedFlow()
    val results = resultsFlow

    /** Hands every result the view model emits to [sideEffect], for as long as the caller runs. */
    suspend fun collectSideEffect(sideEffect: suspend (Resource<DeliveryOptionsServicesResult>) -> Unit) {
        results.collect { sideEffect(it) }
    }

    fun fetchDeliveryOptions(message: String, action: String) {
        viewModelScope.launch {
            // Loading is emitted before the use case runs, so the UI shows progress before the
            // collector reports back.
            resultsFlow.emit(Resource.LoadingResource())
            deliveryOptionsServicesUseCase.execute(
                DeliveryOptionsCollector(),
                SetDeliveryOptionUseCase.Params(message, action),
                aesGcmEncryption
            )
        }
    }


    // Decrypts the use case response and publishes it as a success or an error
    inner class DeliveryOptionsCollector : WalletApiCallback() {
        override suspend fun a(error: ApiException) {
            // Turns the exception's message into an error resource.
            resultsFlow.emit(Resource.createError(error.message))
        }

        override suspend fun b(response: Any?) {
            // The reply must be a String: the cast throws otherwise, and it smart-casts response
            // for the lines below.
            response as String
            val decrypted = aesGcmEncryption.decrypt(response).orEmpty()
            var jsonObj = GsonInstrumentation.fromJson(format(
                className = response.getShortClassName(),
                json = decrypted
            ), decrypted, object : TypeToken<DeliveryOptionsServicesResult>() {}.type) as DeliveryOptionsServicesResult
            resultsFlow.let {
                // The status picks the branch: true publishes the parsed result, and false
                // publishes an error carrying its message.
                if (jsonObj.status) it.emit(Resource.SuccessResource(jsonObj))
                else it.emit(Resource.createError(jsonObj.message))
            }
        }


    }
}
