/*
 * View model that turns the results of a profile update into Resource values on a shared flow.
 * ProfileUpdater is the callback handed to the use case. A failure emits an error carrying the
 * exception's message. A success payload is decrypted, parsed into ApiResponse and emitted as
 * success or error according to its status.
 */
package app.profile.update

import app.network.ApiException
import api.ApiResponse
import app.crypto2.AesGcmEncryption
import app.network.format
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import datasource.UploadRequestSource
import androidx.work.WalletApiCallback
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Handler for update profile use case
 */
class ProfileUpdateHandler(
  val updateProfileUseCase: UploadRequestSource,
  val aesGcmEncryption: AesGcmEncryption
) : BaseViewModel() {

  /**
   * The flow has no replay and no buffer. Emit waits until every current collector takes a value,
   * and values emitted while nobody collects are dropped.
   */
  val messages: MutableSharedFlow<Resource<ApiResponse>> = MutableSharedFlow()
  /**
   * Same object as messages, so collectors of messageFlow see every emission made through
   * messages.
   */
  val messageFlow: MutableSharedFlow<Resource<ApiResponse>> = messages

  /**
   * Inner class to handle update of user profile
   */
  inner class ProfileUpdater : WalletApiCallback() {
    override suspend fun a(e: ApiException) {
      super.a(e)
      messages.emit(
        Resource.ResourceFactory.createError(e.errorMessage)
      )
    }

    override suspend fun b(d: Any?) {
      val data = d as String
      val decryptedData = aesGcmEncryption.decrypt(data).orEmpty()
      val result = GsonInstrumentation.fromJson<ApiResponse>(
        format(data.getShortClassName(), decryptedData),
        decryptedData, ProfileResultTypeToken().type)
      // A false status sends the server's message as an error Resource instead of a success.
      if (result.status) {
        FlowUtils.emitResourceSuccess(result, messages)
      } else {
        messages.emit(
          Resource.ResourceFactory.createError(result.message)
        )
      }
    }
  }
}
