/*
 * Turns a raw API reply into decrypted JSON, parses it with Gson as a
 * ValidateWithdrawBankResponse, and sends it into the producer channel as a success or an error
 * resource. Each path ends by closing the channel, which releases the awaitClose in
 * AccountListCollector.
 */
package bank.account

import androidx.work.WalletApiCallback
import app.network.ApiException
import api.ApiResponse
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.channels.ProducerScope
import app.payments.dto.ValidateWithdrawBankResponse
import app.ui2.Resource
import app.conversation.ui.sendError
import app.conversation.ui.sendResult
import app.crypto2.AesGcmEncryption
import app.lean.bank.ObjectStringifier
import app.network.format
import app.util4.simpleTagName as getShortClassName

@Instrumented
internal class AccountListFetcher(
  private val callback: ProducerScope<Resource<ValidateWithdrawBankResponse>>,
  private val converter: AesGcmEncryption?,
) : WalletApiCallback() {

  override suspend fun a(e: ApiException) {
    super.a(e)

    // Closing with the exception as cause makes the flow's collector receive that exception.
    callback.close(e)
  }

  override suspend fun b(response: Any?) {
    // A reply that is not a String is stringified first, and a null from the stringifier throws
    // here.
    val data = (response as? String) ?: ObjectStringifier.stringify(response)!!
    val json = converter?.decrypt(data).orEmpty()
    val tag = format(data.getShortClassName(), json)
    val apiResponse = GsonInstrumentation.fromJson(tag, json, AccountListTypeToken().type) as ApiResponse

    if (apiResponse.status) {
      sendResult(apiResponse, callback)
    } else {
      sendError(result = apiResponse, channel = callback)
    }

    // the response has been delivered, so the flow completes
    callback.close(null)
  }
}
