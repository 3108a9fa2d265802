/*
 * Turns the add-account reply into a plain ApiResponse. A reply that is not a String is
 * stringified, the text is decrypted, and Gson parses the JSON using ResponseTypeToken. A true
 * status goes out as a result and any other status as an error, and then the channel is closed so
 * AddAccountCollector stops waiting.
 */
package bank.account

import androidx.work.WalletApiCallback
import app.network.ApiException
import api.ApiResponse
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.channels.ProducerScope
import app.ui2.Resource
import app.conversation.ui.sendError
import app.conversation.ui.sendResult
import app.crypto2.AesGcmEncryption
import app.lean.bank.ObjectStringifier
import app.network.format
import app.util4.simpleTagName as getShortClassName

@Instrumented
internal class AddAccountFetcher(
  private val callback: ProducerScope<Resource<ApiResponse>>,
  private val converter: AesGcmEncryption?,
) : WalletApiCallback() {

  override suspend fun a(e: ApiException) {
    super.a(e)

    callback.close(e)
  }

  override suspend fun b(response: Any?) {
    val data = (response as? String) ?: ObjectStringifier.stringify(response)!!
    // With no converter, or a null result from decrypt, json becomes an empty string.
    val json = converter?.decrypt(data).orEmpty()
    val tag = format(data.getShortClassName(), json)
    val apiResponse = GsonInstrumentation.fromJson(tag, json, ResponseTypeToken().type) as ApiResponse

    if (apiResponse.status) {
      sendResult(apiResponse, callback)
    } else {
      sendError(result = apiResponse, channel = callback)
    }

    // the response has been delivered, so the flow completes
    callback.close(null)
  }
}
