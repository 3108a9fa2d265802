/*
 * Turns a callback-based use case into a flow of FundInResponse results. invoke starts the request
 * with a ResponseHandler bound to the producer scope and then suspends in awaitClose. On failure
 * the handler closes the scope with the error. On a response it decrypts and parses the payload
 * into ApiResponse, sends it to SuccessHandler or ErrorHandler depending on its status flag, and
 * then closes the scope, which ends the flow.
 */
package payment

import androidx.work.WalletApiCallback
import app.network.ApiException
import api.ApiResponse
import channel.FlowCollectorScope
import channel.awaitClose
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.request.ConfigRequestUseCase
import handlers.ErrorHandler
import handlers.SuccessHandler
import json.Serializer
import app.crypto2.AesGcmEncryption as ResponseMapper
import model.FundInResponse
import com.google.gson.reflect.TypeToken
import app.ui2.Resource as Result2
import text.TranslatedString
import app.network.helper.UseCase
import util.parserKey

class FetchLambda(
    private val repo: UseCase<*, ConfigRequestUseCase.Params>,
    private val params: ConfigRequestUseCase.Params,
    private val decryptor: ResponseMapper?
) {
    suspend operator fun FlowCollectorScope<Result2<FundInResponse>>.invoke() {
        repo.execute(ResponseHandler(this, decryptor), params, decryptor!!, false)
        // Keep the producer open until the handler closes it.
        awaitClose()
    }

    @Instrumented
    class ResponseHandler(
        private val FlowCollectorScope: FlowCollectorScope<Result2<FundInResponse>>,
        private val decryptor: ResponseMapper?
    ) : WalletApiCallback() {
        override suspend fun a(error: ApiException?) {
            super.a(error)
            // Closing with the error ends the producer with that ApiException instead of a result.
            FlowCollectorScope.close(error)
        }

        override suspend fun b(o: Any?) {
            // A payload that is not a String is first serialized to JSON, so both kinds reach the
            // decrypt step as text.
            val jsonString = (o as? String ?: Serializer.toJson(o))!!

            val mappedJson = decryptor?.decrypt(jsonString) ?: ""
            val gson = TranslatedString.create(jsonString.parserKey(), mappedJson)
            val response: ApiResponse =
                GsonInstrumentation.fromJson(gson, mappedJson, object : TypeToken<ApiResponse>() {}.type)
            if (response.status) {
                SuccessHandler.handle(response, FlowCollectorScope)
            } else {
                ErrorHandler.handle(response, null, null, 6, FlowCollectorScope)
            }
            // Closing after either branch releases awaitClose in invoke, so each flow ends after a
            // single response.
            FlowCollectorScope.close(null)
            return Unit
        }
    }

}
