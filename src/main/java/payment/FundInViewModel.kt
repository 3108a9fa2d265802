/*
 * Runs the fund-in payment screen by turning user actions into use-case calls and publishing their
 * outcomes through state flows and event flows. Each action builds a request from the current
 * amount, currency and card token. It calls a use case with aesGcmEncryption, maps the result with
 * comap and launches the flow in viewModelScope without waiting for it. Lasting data such as the
 * loader flag, wallet balance, status and chosen payment methods lives in _uiState, and the card
 * token lives in _cardPaymentConfigs. Redirect URLs, toast messages and status updates go out as
 * one-shot shared-flow events. On construction it requests a token for leanManager and, in
 * parallel, loads the fund-in accounts.
 */
package payment

import app.lean.bank.BaseViewModel
import app.network.config.EnvironmentConfigFactory
import app.network.usecase.FundInUseCase
import app.payment.request.CancelRequestHandler
import app.payment.request.ClearSessionHandler
import app.payment.request.LogoutHandler
import app.payment.request.ReloadDataHandler
import app.payment.request.UpdateNoteHandler
import app.payments.dto.FinalizeBankApiRequest
import app.payments.dto.PaymentStatusRequest
import app.request.ConfigRequestUseCase
import app.request.NoParamUseCase
import app.request.RequestUseCase
import app.ui2.Resource
import app.config2.TalbevoLeanTokenRequest
import com.core.util.SdkPreferenceManager
import kyc.invite.RequestInviteUseCase
import kotlinx.coroutines.Dispatchers
import payment.usecase.StringInputParamsUseCase
import app.crypto2.AesGcmEncryption
import app.network.ApiException
import app.focus.MoneyFormat
import fundin.model.Amount
import fundin.model.FundInViaCardRequest as Request2
import app.util4.empty
import app.wallet.model.WalletBalance
import api.ApiResponse
import app.config2.TalbevoLeanTokenResponse
import app.payments.dto.PayoutSourcesResponse
import payment.model.FundInViaCheckoutCardResponseModel
import payment.model.RecentFundInMethodsResponse
import app.lean.flow.LeanManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * tokenUseCase is a plain constructor parameter rather than a property, so it can be used only
 * during construction, here in init.
 */
class FundInViewModel(
    private val fundInViaCardUseCase: RequestUseCase,
    private val savedCardsUseCase: NoParamUseCase,
    private val addNewCardUseCase: ConfigRequestUseCase,
    private val fundInAccountsUseCase: ClearSessionHandler,
    private val fundOutAccountsUseCase: LogoutHandler,
    internal val aftRegisterCustomerUseCase: ReloadDataHandler,
    internal val fundInBankUseCase: CancelRequestHandler,
    internal val recentPaymentMethodsUseCase: FundInUseCase,
    internal val aesGcmEncryption: AesGcmEncryption,
    private val updatedPaymentStatusUseCase: UpdateNoteHandler,
    private val sdkPreferenceManager: SdkPreferenceManager,
    tokenUseCase: RequestInviteUseCase,
    private val finalizeCytaTraUseCase: StringInputParamsUseCase,
    private val sdkGradleUtil: EnvironmentConfigFactory,
    internal val leanManager: LeanManager,
) : BaseViewModel() {

    /**
     * _uiState is internal and mutable, so code elsewhere in the module can change it too. Every
     * method here changes it through update, which applies each copy atomically against the latest
     * value.
     */
    internal val _uiState = MutableStateFlow(PaymentUiState())
    val uiStateFlow: StateFlow<PaymentUiState> = _uiState.asStateFlow()

    /**
     * Holds the card token that fundInViaCard and fundInWithCardTokens put into their requests.
     * Only addNewCard writes it, and it stays null until a non-empty token is added.
     */
    private val _cardPaymentConfigs = MutableStateFlow(PaymentConfigs())
    val cardStateFlow: StateFlow<PaymentConfigs> = _cardPaymentConfigs.asStateFlow()

    /**
     * None of these shared flows has replay or a buffer, so an event emitted while nothing is
     * collecting is dropped rather than kept for a later collector.
     */
    internal val messageEvents = MutableSharedFlow<LeanPaymentEvent>()
    internal val messageEventFlow: SharedFlow<LeanPaymentEvent> = messageEvents.asSharedFlow()

    private val _navigationEvents = MutableSharedFlow<String>()
    val navigationEventFlow: SharedFlow<String> = _navigationEvents.asSharedFlow()

    private val _toastEvents = MutableSharedFlow<String>()
    val toastEventFlow: SharedFlow<String> = _toastEvents.asSharedFlow()

    init {
        val request = TalbevoLeanTokenRequest(arrayListOf("lean", "CHECKOUT"))
        val params = RequestInviteUseCase.RequestInviteParams().apply { this.request = request }
        // Only a success result reaches leanManager. Failures are swallowed by the empty catch and
        // leave leanManager untouched.
        tokenUseCase(params, aesGcmEncryption).comap<TalbevoLeanTokenResponse>(aesGcmEncryption, null)
            .onStart { }
            .onEach { result ->
                if (result is Resource.SuccessResource) {
                    leanManager.setToken(result.data)
                }
            }
            .catch { }
            .launchIn(viewModelScope)

        // collect with no action only drives the cold flow, whose side effects fill
        // payoutSourceAccountState. It starts alongside the token request, not after it.
        viewModelScope.launch {
            observeFundInAccounts().collect()
        }
    }

    /**
     * An empty cardToken is stored and sent as null; for example, addNewCard("", true) clears the
     * stored token and sends no card token. The state update runs first so that
     * cardStateFlow.value, read while the request is built, already holds the new token. The
     * amount is the current UI amount formatted at scale 2, with the currency from
     * sdkPreferenceManager.
     */
    fun addNewCard(cardToken: String, allowWalletPayment: Boolean) {
        _cardPaymentConfigs.update {
            it.copy(cardToken = if (cardToken.isNotEmpty()) cardToken else null)
        }
        val request = Request2(
            Amount(sdkPreferenceManager.getCurrency(), MoneyFormat.formatScaledString(2, uiStateFlow.value.amount)),
            null,
            null,
            allowWalletPayment,
            null,
            null,
            cardStateFlow.value.cardToken
        ).apply {
            this.cardToken = if (cardToken.isNotEmpty()) cardToken else null
        }
        val params = ConfigRequestUseCase.Params().apply { this.request = request }
        // On success, the redirect URL, or an empty string when there is none, goes to navigation.
        // On failure, the exception message goes to toasts. onCompletion runs after success, error
        // or cancellation, so the loader is hidden in every case.
        addNewCardUseCase(params, aesGcmEncryption).comap<FundInViaCheckoutCardResponseModel>(aesGcmEncryption, null)
            .onStart { _uiState.update { it.copy(showLoader = true) } }
            .onEach { result ->
                if (result is Resource.SuccessResource) {
                    _navigationEvents.emit(result.data?.redirectUrl.orEmpty())
                }
            }
            .catch { _toastEvents.emit(it.message.orEmpty()) }
            .onCompletion { _uiState.update { it.copy(showLoader = false) } }
            .launchIn(viewModelScope)
    }

    /**
     * This returns a cold flow. Each collector starts its own request, as in init and
     * finalizeCytaTra.
     */
    fun observeFundInAccounts() = fundInAccountsUseCase(null, aesGcmEncryption).comap<PayoutSourcesResponse>(aesGcmEncryption, null)
        .flowOn(Dispatchers.IO)
        .onStart { _uiState.update { it.copy(showLoader = true) } }
        .onEach { result ->
            if (result is Resource.SuccessResource) {
                // isLoading is cleared here on success, and also in catch and on completion for
                // other outcomes.
                _uiState.update { it.copy(payoutSourceAccountState = Resource.SuccessResource(result.data.result), showLoader = false) }
            }
        }
        .catch { _uiState.update { it.copy(showLoader = false) } }
        .onCompletion { _uiState.update { it.copy(showLoader = false) } }

    /**
     * Unlike addNewCard, the fifth and sixth arguments come from the UI state (amountFromWallet
     * and allowWalletPayment) and the fourth is null. The card token is whatever addNewCard last
     * stored, which may be null.
     */
    fun fundInViaCard(amountToken: String? = null, sourceToken: String? = null) {
        val request = Request2(
            Amount(sdkPreferenceManager.getCurrency(), MoneyFormat.formatScaledString(2, uiStateFlow.value.amount)),
            amountToken,
            sourceToken,
            null,
            uiStateFlow.value.amountFromWallet,
            uiStateFlow.value.allowWalletPayment,
            cardStateFlow.value.cardToken
        )
        val params = RequestUseCase.Params().apply { this.request = request }
        fundInViaCardUseCase(params, aesGcmEncryption).comap<FundInViaCheckoutCardResponseModel>(aesGcmEncryption, null)
            .onStart { _uiState.update { it.copy(showLoader = true) } }
            .onEach { result ->
                if (result is Resource.SuccessResource) {
                    _navigationEvents.emit(result.data?.redirectUrl.orEmpty())
                }
            }
            .catch { _toastEvents.emit(it.message.orEmpty()) }
            .onCompletion { _uiState.update { it.copy(showLoader = false) } }
            .launchIn(viewModelScope)
    }

    /**
     * Builds the same request as fundInViaCard, but the apply block then replaces the stored card
     * token with the argument. The default empty string becomes null, so a call without cardToken
     * sends no card token even when cardStateFlow holds one. The stored token itself is left
     * unchanged.
     */
    fun fundInWithCardTokens(
        amountToken: String? = null, sourceToken: String? = null, cardToken: String = String.empty(), cvvToken: String = String.empty()
    ) {
        val request = Request2(
            Amount(sdkPreferenceManager.getCurrency(), MoneyFormat.formatScaledString(2, uiStateFlow.value.amount)),
            amountToken,
            sourceToken,
            null,
            uiStateFlow.value.amountFromWallet,
            uiStateFlow.value.allowWalletPayment,
            cardStateFlow.value.cardToken
        ).apply {
            this.cardToken = if (cardToken.isEmpty()) null else cardToken
            // cvvToken follows the same rule: an empty or defaulted value is sent as null.
            this.cvvToken = if (cvvToken.isEmpty()) null else cvvToken
        }
        val params = RequestUseCase.Params().apply { this.request = request }
        fundInViaCardUseCase(params, aesGcmEncryption).comap<FundInViaCheckoutCardResponseModel>(aesGcmEncryption, null)
            .onStart { _uiState.update { it.copy(showLoader = true) } }
            .onEach { result ->
                if (result is Resource.SuccessResource) {
                    _navigationEvents.emit(result.data?.redirectUrl.orEmpty())
                }
            }
            .catch { _toastEvents.emit(it.message.orEmpty()) }
            .onCompletion { _uiState.update { it.copy(showLoader = false) } }
            .launchIn(viewModelScope)
    }

    fun updatePaymentStatus(id: String?, transactionStatus: String?, errorString: String?) {
        // An ERROR status, or none at all, is reported as FAILED
        val status = (if (transactionStatus == "ERROR") null else transactionStatus) ?: "FAILED"
        // The UI state takes the status before the request runs, so the screen shows it even if
        // the call fails. For example, ("t1", "ERROR", "x") stores FAILED with error "x" and sends
        // PaymentStatusRequest("FAILED").
        _uiState.update {
            it.copy(
                transactionStatus = status,
                errorString = errorString,
            )
        }
        val request = PaymentStatusRequest(status)
        // id is passed on unchanged, even when it is null.
        val params = UpdateNoteHandler.Params(transactionId = id, request = request)
        updatedPaymentStatusUseCase(params, aesGcmEncryption).comap<ApiResponse>(aesGcmEncryption, null)
            .onStart { _uiState.update { it.copy(showLoader = true) } }
            .onEach { result ->
                if (result is Resource.SuccessResource) {
                    // The event carries the mapped status, such as FAILED, not the raw
                    // transactionStatus that was passed in.
                    messageEvents.emit(LeanPaymentEvent.OnPaymentStatusUpdate(status))
                }
            }
            .catch {
                // A failing call that raised ApiException still reports the status to the UI; any
                // other exception ends the flow without an event.
                if (it is ApiException) {
                    messageEvents.emit(LeanPaymentEvent.OnPaymentStatusUpdate(status))
                }
            }
            .onCompletion { _uiState.update { it.copy(showLoader = false) } }
            .launchIn(viewModelScope)
    }

    /**
     * No loader is shown here, and the empty catch drops every error, so a failed load leaves the
     * previous balance and selections in place.
     */
    fun loadRecentPaymentMethods() {
        recentPaymentMethodsUseCase("fund-in", aesGcmEncryption).comap<RecentFundInMethodsResponse>(aesGcmEncryption, null)
            .onEach { result ->
                if (result is Resource.SuccessResource) {
                    val response = result.data
                    // A missing wallet balance counts as zero
                    val balance = (response.recentPaymentMethods?.walletBalance ?: "").ifEmpty { "0.0" }
                    // insufficientBalance compares both values parsed at scale 2, using the amount
                    // that is current when the response arrives. A balance of "10.5" against an
                    // amount of "20" gives true. A later change to the amount does not recompute
                    // it.
                    _uiState.update {
                        it.copy(
                            walletBalance = WalletBalance(balance),
                            insufficientBalance = MoneyFormat.parseScaledDecimal(2, balance) < MoneyFormat.parseScaledDecimal(2, uiStateFlow.value.amount),
                        )
                    }

                    // Prefer the recently used bank, else the saved one
                    val recentBank = response.recentPaymentMethods?.recent?.bank
                        ?.takeIf { !it.accountNumber.isNullOrEmpty() }
                    // A bank only counts when its accountNumber is non-empty. If neither the
                    // recent nor the saved bank qualifies, selectedPayoutSource becomes null and
                    // replaces any earlier choice.
                    if (recentBank != null) {
                        _uiState.update { it.copy(selectedPayoutSource = recentBank) }
                    } else {
                        _uiState.update {
                            it.copy(
                                selectedPayoutSource = response.recentPaymentMethods?.saved?.bank
                                    ?.takeIf { bank -> !bank.accountNumber.isNullOrEmpty() }
                            )
                        }
                    }

                    // Prefer the recently used card, else the saved one
                    val recentCard = response.recentPaymentMethods?.recent?.card
                        ?.takeIf { !it.cardToken.isNullOrEmpty() }
                    // A card only counts when its cardToken is non-empty. If neither the recent
                    // nor the saved card qualifies, selectedCard becomes null, even if one was
                    // selected before.
                    if (recentCard != null) {
                        _uiState.update { it.copy(selectedCard = recentCard) }
                    } else {
                        _uiState.update {
                            it.copy(
                                selectedCard = response.recentPaymentMethods?.saved?.card
                                    ?.takeIf { card -> !card.cardToken.isNullOrEmpty() }
                            )
                        }
                    }
                }
            }.catch { }.launchIn(viewModelScope)
    }

    /**
     * A null or empty leanCustomerId skips the finalize call, but the accounts and recent payment
     * methods are reloaded either way.
     */
    fun finalizeCytaTra(leanCustomerId: String?) {
        val id = leanCustomerId.orEmpty()
        if (id.isNotEmpty()) {
            val request = FinalizeBankApiRequest(id)
            val params = StringInputParamsUseCase.Params().apply { this.request = request }
            // The finalize result is not observed, and its errors are ignored here.
            finalizeCytaTraUseCase(params, aesGcmEncryption).comap<ApiResponse>(aesGcmEncryption, null).catch { }.launchIn(viewModelScope)
        }
        // These reloads start straight away and are not ordered after the finalize request, so
        // they can run before it finishes. Each reload shows and hides the loader on its own.
        observeFundInAccounts().launchIn(viewModelScope)
        loadRecentPaymentMethods()
    }

}
