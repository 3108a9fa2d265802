package app.ui

import androidx.work.WalletApiCallback
import app.network.ApiException
import api.ApiResponse
import app.lean.bank.ObjectStringifier
import app.conversation.ui.sendError
import app.conversation.ui.sendResult
import app.util4.simpleTagName as getShortClassName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.channels.ProducerScope
import app.ui2.Resource
import app.network.format

// Collects the invite submit response into the producer's channel
@Instrumented // For New Relic agent instrumentation
internal class InviteSubmitCollector(
    val channel: ProducerScope<Resource<ApiResponse>>,
    val encryption: AesGcmEncryption?
) : WalletApiCallback() {
    /**
     * Closing with the exception ends the producer and hands the error to the flow's collector.
     */
    override suspend fun a(e: ApiException) {
        super.a(e)
        channel.close(e) // Closes the channel with the exception
    }

    override suspend fun b(data: Any?) {
        // Non-string data is turned into a string first, since decryption takes text.
        val json = (data as? String ?: ObjectStringifier.stringify(data))!! // Ensure data is in string format
        // Decrypt and parse response data
        val decrytor = encryption?.decrypt(json).orEmpty()
        val parsedData: ApiResponse = GsonInstrumentation.fromJson(
            format(json.getShortClassName(), decrytor),
            decrytor,
            InviteResponseType().type
        )
        // The status flag decides between result and error; either way the channel is closed right
        // after.
        if (parsedData.status) { // Check response status
            sendResult<ApiResponse>(parsedData, channel) // Sends result to channel
        } else {
            sendError<ApiResponse>(parsedData, channel = channel) // Sends error to channel
        }
        // Closing normally lets awaitClose in inviteSubmit return and the flow complete.
        channel.close(null) // Close the channel
        return Unit
    }
}
