/*
 * Turns wallet API callbacks into RecentPaymentMethodsResponse resources on a producer channel. A
 * failure sends an error resource built from the exception message. A success decrypts the
 * payload, parses it through DataTypeToken, and sends a result or an error based on the status
 * flag.
 */
package payout

import androidx.work.WalletApiCallback
import app.network.ApiException
import api.ApiResponse
import app.conversation.ui.sendError
import app.conversation.ui.sendResult
import app.lean.bank.ObjectStringifier
import app.payments.dto.RecentPaymentMethodsResponse
import app.ui2.Resource
import app.util4.simpleTagName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.crypto2.AesGcmEncryption
import app.network.format
import kotlinx.coroutines.channels.ProducerScope

@Instrumented
class FundOutResponseHandler(
    val collector: ProducerScope<Resource<RecentPaymentMethodsResponse>?>,
    val keyMapper: AesGcmEncryption?
) : WalletApiCallback() {
    override suspend fun a(throwable: ApiException) {
        super.a(throwable)
        collector.trySend(Resource.createError(throwable.errorMessage()))
    }

    override suspend fun b(data: Any?) {
        // Non-string payloads are stringified first; the !! throws if that yields null.
        val result = (data as? String ?: ObjectStringifier.stringify(data))!!
        // Without a key mapper the JSON source becomes an empty string rather than null.
        val decryptedData = keyMapper?.decrypt(result) ?: ""
        val genericGsonType = DataTypeToken().type
        val apiResponse = GsonInstrumentation.fromJson<RecentPaymentMethodsResponse>(
            format(simpleTagName(result), decryptedData),
            decryptedData,
            genericGsonType,
        )
        // Only an explicit true counts as success; false or null status both go to sendError.
        if (apiResponse.status == true) {
            sendResult(apiResponse, collector)
        } else {
            sendError(apiResponse, channel = collector)
        }
        // The null follows every parsed response, whether result or error, but the failure path
        // never sends it.
        collector.trySend(null)
    }
}
