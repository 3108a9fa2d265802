/*
 * Publishes the outcome of an encrypted API call as Resource values on a shared flow. SyncWorker
 * is the callback handed to the call. Its b override decrypts the string response, parses it as
 * ApiResponse and emits either success or the server message as an error. Its a override emits the
 * exception message.
 */
package app.sync

import androidx.work.WalletApiCallback
import app.network.ApiException
import api.ApiResponse
import app.crypto2.AesGcmEncryption
import app.network.format
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils
import app.payment.request.BindCardHandler
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableSharedFlow

class EncryptedSyncRepository(
 val keyStore: BindCardHandler,
 val aesGcmEncryption: AesGcmEncryption
) : BaseViewModel() {

 val events = MutableSharedFlow<Resource<ApiResponse>>()
 /**
  * This is the same instance as events, not a read-only view.
  */
 val eventsFlow: MutableSharedFlow<Resource<ApiResponse>> = events

 @Instrumented
 inner class SyncWorker : WalletApiCallback() {

  override suspend fun a(error: ApiException) {
   super.a(error)
   events.emit(Resource.ResourceFactory.createError(error.message))
  }

  override suspend fun b(response: Any?) {
   var decrypted: String? = aesGcmEncryption.decrypt(response as String)
   // A null decrypt result is replaced by an empty string before parsing.
   if (decrypted == null) decrypted = ""
   val obj = format(response.getShortClassName(), decrypted)
   val apiResponse: ApiResponse = GsonInstrumentation.fromJson(obj, decrypted, ConfigStore().type)
   if (apiResponse.status) {
    FlowUtils.emitSuccess(apiResponse, events)
   } else {
    events.emit(Resource.ResourceFactory.createError(apiResponse.message))
   }
  }
 }
}
