/*
 * Drives a remittance payment screen through four server calls. Each call is answered by an inner
 * callback that decrypts the reply with aesgcmEncryption, parses it with Gson into a TypeToken's
 * type, and emits a Resource on that call's own shared flow. submitConfirmation feeds breakUpFlow,
 * breakUpPayment feeds confirmFlow, requestPayment feeds validateFlow, and PIN validation through
 * ValidateTransactionLambda feeds pinFlow. Every call except PIN validation emits loading first.
 * Each callback then emits success when the parsed status is true, or an error with the server
 * message otherwise. A separate StateFlow holds the ConfirmResult together with the payment
 * screen's result.
 */
package app.confirmpayment

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import adddetails.model.BeneficiaryFields
import adddetails.model.CreatePaymentRequest
import adddetails.model.CreatePaymentResponse
import app.auth.gate.AuthGate
import app.delivery.ConfirmPaymentUseCase
import app.delivery.CreatePaymentUseCase
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils
import app.moengage.AnalyticsTracker
import app.network.usecase.StringRequestUseCase
import app.network.usecase.TransactionRequestUseCase
import app.ui2.Resource
import app.util4.simpleTagName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.network.format
import app.network.ApiException
import api.ApiResponse
import app.network.ErrorCode
import app.network.SessionErrorCode
import app.crypto2.AesGcmEncryption
import transactions.PaymentBreakUpResponse
import kotlinx.coroutines.launch

/**
 * confirmRemittanceUseCase, validateTransactionUseCase and aesgcmEncryption are public because
 * ConfirmRemittanceLambda and ValidateTransactionLambda reach them from outside the class.
 */
class ConfirmRemittanceViewModel(
    private val submitConfirmationUseCase: CreatePaymentUseCase?,
    val confirmRemittanceUseCase: ConfirmPaymentUseCase,
    private val breakUpPaymentUseCase: StringRequestUseCase,
    val validateTransactionUseCase: TransactionRequestUseCase,
    val authenticationUtils: AuthGate,
    val aesgcmEncryption: AesGcmEncryption,
    private val analyticsTracker: AnalyticsTracker
) : BaseViewModel() {
    /**
     * Carries the create-payment reply: loading from submitConfirmation, then
     * SubmitConfirmationCallback's result. Like the other MutableSharedFlows here it has no
     * replay, so an emission made with no collector subscribed is dropped, and emit suspends until
     * every subscriber has taken the value.
     */
    private val breakUpFlow = MutableSharedFlow<Resource<CreatePaymentResponse>>()
    val breakUpFlowPublic = breakUpFlow
    /**
     * Carries the fee breakup: loading from breakUpPayment, then BreakUpPaymentCallback's result.
     */
    private val confirmFlow = MutableSharedFlow<Resource<PaymentBreakUpResponse>>()
    val confirmFlowPublic = confirmFlow
    /**
     * Public because ConfirmRemittanceLambda emits its loading value here directly.
     * ValidateTransactionCallback emits the outcome.
     */
    val validateFlow = MutableSharedFlow<Resource<ApiResponse>>()
    val validateFlowPublic = validateFlow
    /**
     * Gets only PinValidationCallback's results; no loading value is ever emitted to it.
     */
    private val pinFlow = MutableSharedFlow<Resource<ApiResponse>>()
    val pinFlowPublic = pinFlow
    /**
     * Wallet balance text from the last successful fee breakup. It stays "0.0" until one arrives.
     */
    var feeAmount : String = "0.0"

    /**
     * Starts Idle. clear replaces the value with a fresh Idle, while setPaymentResult derives the
     * new value from the current one.
     */
    private val _state = MutableStateFlow<ConfirmResult>(ConfirmResult.Idle())
    /** The payment request's state, with the payment screen's result. */
    val state: StateFlow<ConfirmResult> = _state

    private val _paymentUiEvents = MutableSharedFlow<PaymentUiEvent>()
    val paymentUiEvents: SharedFlow<PaymentUiEvent> = _paymentUiEvents

    /** Keeps the payment screen's result on the state; null once it was handled. */
    fun setPaymentResult(result: WalletActivityResult?) {
        // update retries the lambda when another writer changed the value in between, so a
        // concurrent change is not overwritten.
        _state.update { it.withResult(result) }
    }

    /** Goes on with the started payment: the fee breakup of [countryCode]. */
    fun configurePayment(remittanceId: String, countryCode: String) {
        // countryCode becomes the argument that breakUpPayment hands to breakUpPaymentUseCase; the
        // reply arrives on confirmFlow.
        breakUpPayment(countryCode)
    }

    /** Back to the idle state after a dialog of the last answer was dismissed. */
    fun clear() {
        _state.value = ConfirmResult.Idle()
    }

    fun submitConfirmation(
        remittanceId: String?,
        beneficiaryId: String?,
        confirmationFields: ArrayList<BeneficiaryFields>
    ) {
        // The launch is tied to viewModelScope, so it is cancelled with the ViewModel. Loading is
        // emitted before the request starts, so collectors see it first.
        viewModelScope.launch {
            breakUpFlow.emit(Resource.LoadingResource())
            // The use case is nullable; a null one sends nothing.
            submitConfirmationUseCase?.execute(
                SubmitConfirmationCallback(),
                CreatePaymentUseCase.Params(
                    remittanceId,
                    beneficiaryId,
                    CreatePaymentRequest(confirmationFields)
                ),
                aesgcmEncryption
            )
        }
    }

    /** Confirms the remittance with the payment's [status] (none when empty); the result goes to validateFlow. */
    suspend fun requestPayment(remittanceId: String, status: String?) =
        ConfirmRemittanceLambda(this, remittanceId, status)()

    /**
     * A null argument is passed to the use case unchanged.
     */
    fun breakUpPayment(remittanceId: String?) {
        viewModelScope.launch {
            confirmFlow.emit(Resource.LoadingResource())
            breakUpPaymentUseCase.execute(
                BreakUpPaymentCallback(),
                remittanceId,
                aesgcmEncryption
            )
        }
    }

    /**
     * Handles the confirm-payment reply started through requestPayment; every outcome goes to
     * validateFlow.
     */
    inner class ValidateTransactionCallback : WalletApiCallback() {
        override suspend fun a(
            error: ApiException
        ) {
            // Keeps the exception's errorType alongside its message.
            validateFlow.emit(
                Resource.createError(error.message, error.errorType)
            )
        }
        override suspend fun b(
            response: Any?
        ) {
            // The reply is cast to String, which throws ClassCastException for any other type. A
            // null decrypt result falls back to an empty JSON string.
            val json = aesgcmEncryption.decrypt(response as String)?:""
            // The TypeToken subclass fixes ApiResponse as the type Gson parses into.
            val responseToken = ValidateTransactionResponseTypeToken()
            val data = GsonInstrumentation.fromJson(
                format(simpleTagName(response), json),
                json,
                responseToken.type)
                as ApiResponse

            // A reply that decrypts and parses can still report failure through status. In that
            // case only its message reaches the flow, with no error type.
            if (data.status)
                FlowUtils.emitSuccess(data, validateFlow)
            else
                validateFlow.emit(
                    Resource.createError(
                        data.message
                    )
                )
        }
    }

    /**
     * Payment Submission Confirmation
     */
    inner class SubmitConfirmationCallback : WalletApiCallback() {
        override suspend fun a(
            error: ApiException
        ) {
            breakUpFlow.emit(Resource.createError(error.message, error.errorType))
        }
        override suspend fun b(
            response: Any?
        ) {
            // Uses the same decrypt-and-parse steps as ValidateTransactionCallback, but into
            // CreatePaymentResponse via BreakUpResponseTypeToken.
            val json = aesgcmEncryption.decrypt(response as String)?:""
            val responseToken = BreakUpResponseTypeToken()
            val data = GsonInstrumentation.fromJson(
                format(simpleTagName(response), json),
                json,
                responseToken.type)
                as CreatePaymentResponse

            if (data.status)
                // Success is emitted directly as a SuccessResource rather than through FlowUtils.
                breakUpFlow.emit(Resource.SuccessResource(data))
            else
                breakUpFlow.emit(
                    Resource.createError(
                        data.message))
        }
    }

    /**
     * Fee Breakup
     */
    inner class BreakUpPaymentCallback : WalletApiCallback() {
        override suspend fun a(
            error: ApiException
        ) {
            confirmFlow.emit(Resource.createError(error.message, error.errorType))
        }
        override suspend fun b(
            response: Any?
        ) {
            // Decrypts and parses like the other callbacks, into PaymentBreakUpResponse via
            // FeeResponseTypeToken.
            val json = aesgcmEncryption.decrypt(response as String)?:""
            val responseToken = FeeResponseTypeToken()
            val data = GsonInstrumentation.fromJson(
                format(simpleTagName(response), json),
                json,
                responseToken.type)
                as PaymentBreakUpResponse

            // feeAmount is set before the success is emitted, so a collector reacting to the
            // emission already reads the new balance.
            if (data.status) {
                // If paymentBreakup is null, or its walletBalance is null, the safe call and elvis
                // give "0.0".
                feeAmount = data.result.paymentBreakup?.walletBalance ?: "0.0"
                confirmFlow.emit(Resource.SuccessResource(data))
            }
            else
                confirmFlow.emit(
                    Resource.createError(data.message)
                )
        }
    }

    /**
     * Validate Transaction
     */
    inner class PinValidationCallback : WalletApiCallback() {
        override suspend fun a(
            error: ApiException
        ) {
            // An error whose code equals SessionErrorCode.INVALID_PIN_ATTEMPT's value is tagged
            // with ErrorCode.INVALID_PIN_ATTEMPT; every other error keeps its own errorType.
            if(error.code == SessionErrorCode.INVALID_PIN_ATTEMPT.value)
                pinFlow.emit(Resource.createError(error.message, ErrorCode.INVALID_PIN_ATTEMPT))
            else
                pinFlow.emit(Resource.createError(error.message, error.errorType))
            // Called after the flow emission, so pinFlow collectors receive the error before the
            // superclass's a runs.
            super.a(error)
        }

        override suspend fun b(
            response: Any?
        ) {
            val json = aesgcmEncryption.decrypt(response as String)?:""
            val responseToken = ValidateTransactionResponseTypeToken()
            val data = GsonInstrumentation.fromJson(
                format(simpleTagName(response), json),
                json,
                responseToken.type)
                as ApiResponse

            // Uses the same status check as ValidateTransactionCallback, but the answers land on
            // pinFlow.
            if (data.status)
                FlowUtils.emitSuccess(data, pinFlow)
            else
                pinFlow.emit(
                    Resource.createError(
                        data.message
                    )
                )
        }
    }
}
