/*
 * Adapts one API call into a single item on a producer channel. On failure, the channel is closed
 * with the ApiException. On a body, the text is decrypted by the optional mapper and parsed with
 * Gson as FundInBankResponse. It is then sent as a result or an error according to its status
 * flag, and the channel is closed normally.
 */
package payment

import androidx.work.WalletApiCallback
import kotlinx.coroutines.channels.ProducerScope
import app.util4.simpleTagName as getShortClassName
import app.conversation.ui.sendError
import app.conversation.ui.sendResult
import app.crypto2.AesGcmEncryption as ResponseMapper
import app.payments.dto.FundInBankResponse
import app.network.ApiException
import api.ApiResponse
import app.ui2.Resource as Result2
import app.lean.bank.ObjectStringifier
import app.network.format
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

class JsonResponseCollector(
    private val collector: ProducerScope<Result2<FundInBankResponse>>,
    private val mapper: ResponseMapper?
) : WalletApiCallback() {

    override suspend fun a(exception: ApiException) {
        super.a(exception)
        collector.close(exception)
    }

    override suspend fun b(bodyResponse: Any?) {
        // A body that is not a String is stringified first, and the !! throws if that yields null.
        val bodyJson = ((bodyResponse as? String) ?: ObjectStringifier.stringify(bodyResponse))!!
        // With no mapper, the text given to Gson is empty.
        val mappedBody = mapper?.decrypt(bodyJson) ?: ""
        val response = GsonInstrumentation.fromJson(
            format(bodyJson.getShortClassName(), mappedBody),
            mappedBody,
            PaymentStateStore().type
        ) as FundInBankResponse

        if (response.status) {
            sendResult(response, collector)
        } else {
            sendError(response, channel = collector)
        }

        // The single response has been delivered, so the channel is closed
        collector.close(null)
    }
}
