/*
 * Drives the deposit screen by holding one DepositMainUiState in a StateFlow that the UI observes.
 * On creation it seeds the state from stored preferences. It then calls the wallet balance use
 * case once and turns its callback into a flow, whose successful, decrypted result refreshes the
 * balance and currency. Quick-pick amounts load from preferences in a separate coroutine, and user
 * input arrives through onAmountChange.
 */
package app.conversation.ui

import app.lean.bank.ObjectStringifier
import app.model.plan.PlanType
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import app.wallet.model.WalletBalanceResponse
import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import com.core.util.SdkPreferenceManager
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.network.format
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.network.ApiException
import api.ApiResponse
import app.crypto2.AesGcmEncryption

class DepositViewModel(
    val walletBalanceUseCase: payment.usecase.StringVoidUseCaseB,
    val preferenceManager: SdkPreferenceManager,
    val aesGcmEncryption: AesGcmEncryption,
) : app.lean.bank.BaseViewModel() {

    // UI state exposed to the UI
    private val _uiState = MutableStateFlow(DepositMainUiState())
    val uiState: StateFlow<DepositMainUiState> = _uiState.asStateFlow()

    init {
        // Read initial preferences and update UI state.
        _uiState.update {
            // The wallet type is derived from two stored secure strings read together. Balance and
            // currency here are the cached values until the network result replaces them.
            it.copy(
                walletBalance = preferenceManager.getWalletBalance(),
                walletType = PlanType.parse(
                    preferenceManager.getSecureString("user_wallet_type"),
                    preferenceManager.getSecureString("cp_user_type")
                ),
                currency = preferenceManager.getCurrency()
            )
        }


        // Collect wallet balance updates from the use case
        val flowWrapper = callbackFlow<Resource<WalletBalanceResponse>> {
            walletBalanceUseCase.execute(
                object : WalletApiCallback() {
                    // On failure, closing with the exception ends the flow with that error, so
                    // onEach never receives a value and the state is left as seeded.
                    override suspend fun a(error: ApiException) {
                        super.a(error)
                        close(error)
                    }


                    override suspend fun b(res: Any?) {
                        // The payload may arrive as a String or as another object; other objects
                        // are stringified first, and a null stringify result throws.
                        val encryptedString = (res as? String)
                            ?: ObjectStringifier.stringify(res)!!
                        // A failed decryption becomes an empty string rather than null, and that
                        // empty text is what goes to JSON parsing.
                        val decryptedString = aesGcmEncryption.decrypt(encryptedString) ?: ""

                        val newResponse: ApiResponse = GsonInstrumentation.fromJson(
                            format(
                                className = getShortClassName(encryptedString),
                                json = decryptedString
                            ),
                            decryptedString,
                            WalletBalanceTypeToken().type
                        )

                        if (newResponse.status) {
                            sendResult(newResponse, this@callbackFlow)
                        } else {
                            sendError(newResponse, channel = this@callbackFlow)
                        }
                        // Closing after one result ends the flow and lets awaitClose return, so
                        // the balance is fetched once per view model.
                        close()
                        return Unit
                    }
                },
                null,
                aesGcmEncryption,
                false
            )
            // Suspends the producer until a callback calls close; callbackFlow requires this
            // suspension to keep the channel open.
            awaitClose()

        }

        flowWrapper.onEach {
            // Only success results update the state; any other Resource leaves the shown balance
            // unchanged.
            if (it is Resource.SuccessResource){
                it.data.let { balanceResponse ->
                    _uiState.update {
                        it.copy(
                            walletBalance = balanceResponse.result.walletBalance,
                            currency = balanceResponse.result.currency
                        )
                    }
                }
            }

        }.launchIn(viewModelScope)

        viewModelScope.launch {
            val amountsT: List<String>? = preferenceManager.getQuickPayAmounts()?.map { num -> num.toInt().toString() }
            _uiState.update { it.copy(quickAmounts = amountsT ?: emptyList()) }
        }
    }

    /** The typed or picked amount: kept as entered; continue is on only for an amount above zero. */
    fun onAmountChange(amount: String) {
        val value = amount.toBigDecimalOrNull()
        // For example, "0.00" parses to signum 0 and "abc" to null, and both disable the button,
        // while "12.5" enables it.
        _uiState.update { it.copy(enteredAmount = amount, submitBtnEnabled = value != null && value.signum() > 0) }
    }
}
