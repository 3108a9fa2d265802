/*
 * Runs the fund-in screen's initial load. It first sets isLoading and the account plan, parsed
 * from two stored strings, then loads recent payment methods. Next it fetches saved cards through
 * a callback flow and writes them into the UI state, then collects the fund-in accounts flow. Only
 * after both complete is isLoading cleared. The card request's callback decrypts and parses the
 * reply, pushes a success or error resource into the channel and closes it. An API exception
 * closes the channel with that error, which the catch stage prints and swallows.
 */
package payment

import androidx.work.WalletApiCallback
import card.PaymentResponse
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.crypto2.AesGcmEncryption
import app.request.NoParamUseCase
import app.network.format as createGson
import app.lean.bank.ObjectStringifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.network.ApiException
import api.ApiResponse
import okhttp3.internal.toImmutableList
import app.model.plan.PlanType
import app.ui2.Resource
import result.sendError
import result.sendResult
import app.util4.simpleTagName as getShortClassName

class InitialLoadLambda(private val viewModel: FundInViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        val y = viewModel._uiState
        // This compare-and-set retry loop does what MutableStateFlow.update does, and it rereads
        // both preferences on each retry.
        while (true) {
            val value = y.value
            val planTypes = PlanType.Companion
            val walletType = viewModel.sdkPreferenceManager.getSecureString("user_wallet_type")
            val userType = viewModel.sdkPreferenceManager.getSecureString("cp_user_type")
            if (y.compareAndSet(value, value.copy(accountABB = planTypes.parse(walletType, userType), isLoading = true))) break
        }
        viewModel.loadRecentPaymentMethods()
        // collect() suspends until the channel closes, so the cards are loaded before the accounts
        // are observed.
        callbackFlow(ResponseCollectLambda(viewModel.savedCardsUseCase, viewModel.aesGcmEncryption))
            .onEach(ResultCollectLambda(viewModel))
            .catch(ErrorLoggerLambda())
            .collect()
        // This suspends until that flow completes, and isLoading stays true until then.
        viewModel.observeFundInAccounts().collect()
        while (true) {
            val value = y.value
            if (y.compareAndSet(value, value.copy(isLoading = false))) {
                return
            }
        }

    }
    /**
     * Producer for the callback flow: it starts the saved-cards request and keeps the channel open
     * until a callback closes it.
     */
    class ResponseCollectLambda(
        private val savedCardsUseCase: NoParamUseCase,
        private val aesGcmEncryption: AesGcmEncryption?
    ) : suspend (ProducerScope<Resource<PaymentResponse>>) -> Unit {
        override suspend fun invoke(collector: ProducerScope<Resource<PaymentResponse>>) {
            val aesEncryption = aesGcmEncryption

            savedCardsUseCase.execute(
                ResponseParserCollector(collector, aesEncryption), null,
                aesEncryption,
                false
            )
            // callbackFlow needs awaitClose; without it the builder throws IllegalStateException
            // once this block returns.
            collector.awaitClose()
        }

        class ResponseParserCollector(
            private val collector: ProducerScope<Resource<PaymentResponse>>,
            private val aesGcmEncryption: AesGcmEncryption?
        ) : WalletApiCallback() {
            /**
             * The failure path closes the channel with the exception, so the flow fails and
             * reaches ErrorLoggerLambda.
             */
            override suspend fun a(exception: ApiException) {
                super.a(exception)
                collector.close(exception)
            }

            // Decrypts the raw response, parses it and forwards the outcome before closing the channel.
            override suspend fun b(o: Any?) {
                // A non-string payload is first turned into a string, and a null result from the
                // stringifier throws NullPointerException.
                val s: String = o as? String ?: ObjectStringifier.stringify(o)!!
                // If no encryption object is set or decrypt returns null, the parser receives an
                // empty string.
                val s1: String = aesGcmEncryption?.decrypt(s).orEmpty()
                val response: ApiResponse = GsonInstrumentation.fromJson(
                    createGson(s.getShortClassName(), s1), s1,
                    PaymentResponseType3().type)

                val value = response.status
                // A status of true sends the response as a result and false sends it as an error,
                // both into the same channel.
                if (value) {
                    sendResult(response, collector)
                } else {
                    sendError<PaymentResponse>(
                        response,
                        collector = collector
                    )
                }
                // A normal close ends the flow, which lets the collect() in invoke return.
                collector.close(null)
                return Unit
            }
        }
    }

    /**
     * Only success resources change state: their cards replace cardList as an immutable list, and
     * the selected card is reread from the current state. Other resources are ignored.
     */
    class ResultCollectLambda(private val viewModel: FundInViewModel) : suspend (Resource<PaymentResponse>) -> Unit {
        override suspend fun invoke(result: Resource<PaymentResponse>) {
            if (result is Resource.SuccessResource) {
                val data = result.data
                viewModel._uiState.update {
                    it.copy(
                        cardList = data.cards.toImmutableList(),
                        selectedCard = viewModel.uiStateFlow.value.selectedCard
                    )
                }
            }
        }
    }

    /**
     * Catch stage that prints an ApiException to standard output and swallows any other error
     * silently. In both cases the flow completes without emitting.
     */
    class ErrorLoggerLambda : suspend (FlowCollector<Resource<PaymentResponse>>, Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Resource<PaymentResponse>>, error: Throwable) {
            if (error is ApiException) {
                print(error)
            }
        }
    }
}
