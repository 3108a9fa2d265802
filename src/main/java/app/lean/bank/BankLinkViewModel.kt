/*
 * Links a bank account through the Lean SDK and reports progress as Resource states. connectLean
 * asks tokenUseCase for a token, and LeanConnectCollector decrypts and parses the reply, stores
 * the token and app id on leanManager, and starts the flow from leanManager.createFlow. Each Lean
 * response from that flow calls finalizeCytaTraUseCase, and FundInBankCollector publishes the
 * outcome on navigationState. registerCustomer works separately and reports on resultState. Every
 * collector decrypts the string reply with aesgcmEncryption before Gson parses it through a
 * TypeToken subclass. The shared flows have no replay, so a state emitted while nobody is
 * collecting is lost.
 */
package app.lean.bank

import android.app.Activity
import androidx.lifecycle.viewModelScope
import androidx.work.UseCaseCallback
import app.R
import app.log.Logger2.log as showLog
import app.config2.TalbevoLeanTokenRequest
import app.config2.TalbevoLeanTokenResponse
import app.lean.flow.LeanManager
import app.network.ApiException
import api.ApiResponse
import app.network.config.EnvironmentConfigFactory
import app.payment.request.CancelRequestHandler
import app.payment.request.ReloadDataHandler
import app.payment.request.UpdateNoteHandler
import app.payments.dto.AftRegisterCustomerResponse
import app.payments.dto.FinalizeBankApiRequest
import app.crypto2.AesGcmEncryption
import app.ui2.Resource
import app.util4.empty
import app.util4.simpleTagName as millisToDate
import io.talbevo.sdk.GsonProvider
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kyc.invite.RequestInviteUseCase
import me.leantech.link.android.Lean
import payment.usecase.StringInputParamsUseCase

abstract class BankLinkViewModel(
    private val aftRegisterCustomerUseCase: ReloadDataHandler,
    fundInBankUseCase: CancelRequestHandler,
    bankPaymentStatusUseCase: UpdateNoteHandler,
    private val finalizeCytaTraUseCase: StringInputParamsUseCase,
    private val tokenUseCase: RequestInviteUseCase,
    private val aesgcmEncryption: AesGcmEncryption,
    sdkGradleUtil: EnvironmentConfigFactory,
    private val leanManager: LeanManager,
) : BaseViewModel() {

    /**
     * Backing flow for resultState; being internal, other code in the module can emit to it too.
     */
    internal val _registerCustomerState = MutableSharedFlow<Resource<AftRegisterCustomerResponse>>()
    val resultState: SharedFlow<Resource<AftRegisterCustomerResponse>> = _registerCustomerState
    /**
     * Carries the states of the whole link sequence: loading, the token step's errors, and the
     * finalize step's result.
     */
    private val _fundInBankState = MutableSharedFlow<Resource<Any>>()
    val navigationState: SharedFlow<Resource<Any>> = _fundInBankState

    init {
        // Further shared flows are created but never kept.
        MutableSharedFlow<Any>()
        MutableSharedFlow<Any>()
        MutableSharedFlow<Any>()
        MutableSharedFlow<Any>()
    }


    /**
     * Emits loading at once, then requests a token for the "lean" product; the result arrives
     * later in LeanConnectCollector, which keeps the activity for strings and for starting the
     * Lean flow.
     */
    fun connectLean(
        activity: Activity,
        bankId: String,
        customerId: String,
        paymentDestinationId: String,
    ) {
        String.empty()
        viewModelScope.launch {
            _fundInBankState.emit(Resource.LoadingResource<Any>())

            val params = RequestInviteUseCase.RequestInviteParams().apply {
                request = TalbevoLeanTokenRequest(arrayListOf("lean"))
            }
            val callback = LeanConnectCollector(activity, bankId, customerId, paymentDestinationId)
            tokenUseCase.execute(callback, params, aesgcmEncryption)
        }
    }

    /**
     * Registers the customer with the server; the reply arrives on resultState.
     */
    suspend fun registerCustomer() {
        // Loading is emitted before the request, so observers see it before any success or error.
        _registerCustomerState.emit(Resource.LoadingResource())
        aftRegisterCustomerUseCase.execute(RegisterCustomerCollector(), null, aesgcmEncryption)
    }

    /**
     * Turns the encrypted register reply into a success or error on resultState.
     */
    inner class RegisterCustomerCollector : UseCaseCallback<Any>() {
        override suspend fun onSuccess(data: Any) {
            // A null decrypt result becomes an empty string before parsing.
            val decryptedResponse = aesgcmEncryption.decrypt(data as String) ?: ""
            val type = RegisterCustomerResponseType().type
            val response = GsonInstrumentation.fromJson(GsonProvider.get(data.millisToDate(), decryptedResponse), decryptedResponse, type) as AftRegisterCustomerResponse
            // A parsed reply with status false becomes an error carrying the server message.
            if (response.status) {
                _registerCustomerState.emit(Resource.SuccessResource(response))
            } else {
                _registerCustomerState.emit(Resource.createError(response.message))
            }
        }

        override suspend fun onError(error: ApiException) {
            // The base handling runs first, then the error reaches resultState.
            super.onError(error)
            _registerCustomerState.emit(Resource.createError(error.message))
        }
    }


    /**
     * Combines the server's finalize reply with the Lean SDK response it was created for; the
     * server status is checked before the Lean status.
     */
    inner class FundInBankCollector(
        private val leanResponse: Lean.Response,
    ) : UseCaseCallback<Any>() {
        override suspend fun onSuccess(data: Any) {
            val decryptedResponse = aesgcmEncryption.decrypt(data as String) ?: ""
            val type = FundInBankResponseTypeAlt().type
            val response = GsonInstrumentation.fromJson(GsonProvider.get(data.millisToDate(), decryptedResponse), decryptedResponse, type) as ApiResponse
            if (response.status) {
                // Example: server status true with Lean status "CANCELLED" emits an error whose
                // message is "CANCELLED"; any other non-success status uses the Lean message
                // instead.
                when (leanResponse.status) {
                    "SUCCESS" -> FlowUtils.emitSuccess(response, _fundInBankState)
                    "CANCELLED" -> _fundInBankState.emit(Resource.createError(leanResponse.status ?: ""))
                    else -> _fundInBankState.emit(Resource.createError(leanResponse.message ?: ""))
                }
            } else {
                _fundInBankState.emit(Resource.createError(response.message))
            }
        }

        override suspend fun onError(error: ApiException) {
            _fundInBankState.emit(Resource.createError(error.message))
        }
    }


    /**
     * Handles the token reply and starts the Lean link flow.
     */
    inner class LeanConnectCollector(
        private val activity: Activity,
        private val bankId: String,
        private val customerId: String,
        private val paymentDestinationId: String,
    ) : UseCaseCallback<Any>() {
        override suspend fun onSuccess(data: Any) {
            val decryptedResponse = aesgcmEncryption.decrypt(data as String) ?: ""
            val response = GsonInstrumentation.fromJson(GsonProvider.get(data.millisToDate(), decryptedResponse), decryptedResponse, LeanTokenResponseTypeAlt().type) as TalbevoLeanTokenResponse
            if (response.status) {
                val leanToken = response.result.token
                val accessToken = response.result.accessToken
                // The token and app id are stored before the emptiness check, so leanManager holds
                // them even when an error follows.
                leanManager.token = leanToken
                leanManager.appId = response.result.leanApp.appId
                // An empty token emits a localized generic error and no Lean flow is started.
                if (leanToken.isEmpty()) {
                    val message = activity.getString(R.string.error_occurred_try_again)
                    _fundInBankState.emit(Resource.createError(message))
                } else {
                    val flow = leanManager.createFlow(activity, customerId, bankId, paymentDestinationId, accessToken)
                    flow.onEach { leanResponse ->
                        val json = GsonInstrumentation.toJson(Gson(), leanResponse)
                        showLog("Connect Response", json)
                        // Each Lean response launches its own coroutine, so several responses mean
                        // several finalize calls, all with the same bankId.
                        viewModelScope.launch {
                            val params = StringInputParamsUseCase.Params().apply {
                                request = FinalizeBankApiRequest(bankId)
                            }
                            val callback = FundInBankCollector(leanResponse)

                            finalizeCytaTraUseCase.execute(callback, params, aesgcmEncryption)
                        }
                    }.catch { throwable ->
                        _fundInBankState.emit(Resource.createError(throwable.message ?: ""))
                    }.launchIn(viewModelScope)
                }
            } else {
                // The server refused the token request; its message becomes the error.
                _fundInBankState.emit(Resource.createError(response.message))
            }
        }

        override suspend fun onError(error: ApiException) {
            super.onError(error)
            _fundInBankState.emit(Resource.createError(error.message))
        }
    }

}
