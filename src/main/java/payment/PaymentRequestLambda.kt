/*
 * Runs the invite request use case with a callback that feeds a producer scope, then suspends
 * until that scope closes. A failure closes the scope with the exception. A result is turned into
 * JSON, passed through the encryption config and parsed into an ApiResponse. Its status decides
 * whether the success or the error handler gets it.
 */
package payment

import androidx.work.WalletApiCallback
import app.config2.TalbevoLeanTokenResponse
import app.ui2.Resource
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.network.ApiException
import api.ApiResponse
import app.crypto2.AesGcmEncryption
import kyc.invite.RequestInviteUseCase
import json.ObjectToString
import text.TranslatedString
import app.util4.simpleTagName as getShortClassName
import handlers.SuccessHandler
import handlers.ErrorHandler

class PaymentRequestLambda(
    private val repository: RequestInviteUseCase,
    private val request: RequestInviteUseCase.RequestInviteParams,
    private val config: AesGcmEncryption
) {

    suspend operator fun invoke(
        block: ProducerScope<Resource<TalbevoLeanTokenResponse?>?>
    ) {

        repository.run(
            ApiResponseCollector(
                scope = block,
                config = config
            ),
            request,
            config,
            false
        )
        // awaitClose keeps this producer suspended until a callback closes the scope, so a result
        // that arrives later can still be delivered.
        block.awaitClose()
    }


    private class ApiResponseCollector(
        private val scope: ProducerScope<Resource<TalbevoLeanTokenResponse?>?>,
        private val config: AesGcmEncryption?
    ) : WalletApiCallback() {

        /**
         * The base handling runs first, and closing with the exception then ends the producer with
         * that failure.
         */
        override suspend fun a(s: ApiException) {
            super.a(s)
            scope.close(s)
        }

        override suspend fun b(t: Any?) {

            // A String result is used as it is and any other result is converted first. A null
            // conversion throws at !!.
            val json = (if (t is String) t else ObjectToString.a(t))!!

            // When there is no config, an empty string is used in its place.
            val encryptedToken =
                config?.a(json) ?: ""

            val type =
                PaymentResponseType().type

            val resObject:ApiResponse<TalbevoLeanTokenResponse?> = GsonInstrumentation.fromJson(
                TranslatedString.a(
                    getShortClassName(json),
                    encryptedToken
                ), encryptedToken,
                type
            )

            // getStatus picks the handler. Either way the scope then closes normally, which
            // releases awaitClose in invoke.
            if(resObject.getStatus()) {

                SuccessHandler.a(resObject, scope)

            } else {

                ErrorHandler.b(resObject, scope)
            }
            scope.close(null)
        }
    }
}
