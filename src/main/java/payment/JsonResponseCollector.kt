package payment

import androidx.work.j_2
import app.channel.FlowCollectorScope
import app.util4.simpleTagName as getShortClassName
import app.handler.ErrorHandler
import app.handler.SuccessHandler
import app.listener.ResponseListener
import app.crypto2.AesGcmEncryption as ResponseMapper
import app.payments.dto.LaunchPaymentResponse
import app.network.ApiException2
import api.ApiResponse
import app.ui2.Resource as Result2
import app.text.TranslatedString
import app.util.ObjectToString
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

class JsonResponseCollector(
    private val collector: FlowCollectorScope<Result2<LaunchPaymentResponse>>,
    private val mapper: ResponseMapper?
) : j_2() {

    /**
     * Runs the base handling first, then closes the channel with the exception so the waiting flow
     * ends with that failure.
     */
    override suspend fun a(exception: ApiException2) {
        super.a(exception)
        collector.close(exception)
    }

    override fun b(bodyResponse: Any?, bodyListener: ResponseListener): Any {
        // Non-string bodies are stringified first; the non-null assertion throws if stringify
        // yields null.
        val bodyJson = ((bodyResponse as? String) ?: ObjectToString.stringify(bodyResponse))!!
        // Without a mapper the mapped body is an empty string.
        val mappedBody = mapper?.decrypt(bodyJson) ?: ""
        val response = GsonInstrumentation.fromJson(
            TranslatedString.format(bodyJson.getShortClassName(), mappedBody),
            mappedBody,
            PaymentStateStore().type
        ) as ApiResponse

        // The status flag decides whether a success or an error result is sent; exactly one is
        // sent per body.
        if (response.status) {
            SuccessHandler.sendResult(response, collector)
        } else {
            ErrorHandler.sendError(response, collector = collector)
        }

        // The single response has been delivered, so the channel is closed
        collector.close(null)
        return Unit
    }
}
