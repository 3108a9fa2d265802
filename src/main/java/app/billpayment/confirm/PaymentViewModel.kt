/*
 * Holds three state streams for bill payment confirmation (pay bill, payment break-up and
 * transaction validation) and the use cases and encryption that feed them. Pay and break-up
 * requests first emit a loading state, and every request then hands an inner callback to a use
 * case. On a reply, the callback decrypts the string, parses it with Gson into the matching
 * response type, and publishes the result when its status is true or an error with the server
 * message otherwise. Failures arrive as ApiException and become error states.
 */
package app.billpayment.confirm

import androidx.work.WalletApiCallback
import app.auth.gate.AuthGate
import app.lean.bank.BaseViewModel
import app.lean.bank.FlowUtils
import app.network.usecase.StringRequestUseCase
import app.network.usecase.TransactionRequestUseCase
import app.ui2.Resource
import app.ui2.Resource.ResourceFactory
import app.ui2.Resource.ResourceFactory.createError
import app.ui2.Resource.SuccessResource
import app.ui2.Resource.LoadingResource
import billpayment.PayBillRequest
import app.util4.simpleTagName as getShortClassName
import billing.BillRequestLookup
import billpayment.PayBillResponse
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.network.format
import app.network.ApiException
import api.ApiResponse
import app.network.ErrorCode
import app.network.SessionErrorCode
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.flow.MutableSharedFlow
import transactions.PaymentBreakUpResponse

class PaymentViewModel(
    val payBillUseCase: BillRequestLookup,
    val breakUpPaymentUseCase: StringRequestUseCase,
    val validateTransactionUseCase: TransactionRequestUseCase,
    val aesGcmEncryption: AesGcmEncryption,
    val authenticationUtils: AuthGate
) : BaseViewModel() {

    /**
     * Pay-bill states in order: loading, then one success or error per reply. The flow is created
     * with no replay, so only collectors active at emit time see a state; payBillStates is this
     * same flow.
     */
    val _payBills = MutableSharedFlow<Resource<PayBillResponse?>>()
    val payBillStates = _payBills

    val _breakUp = MutableSharedFlow<Resource<PaymentBreakUpResponse?>>()
    val breakUpStates = _breakUp

    /**
     * Validation states; nothing in this code emits loading here before the request.
     */
    val _validate = MutableSharedFlow<Resource<ApiResponse?>>()
    val validateStates = _validate

    /** Emits loading, then sends the break-up request; BreakUpCallback publishes the reply. */
    suspend fun breakUpPayment(transactionId: String) {
        _breakUp.emit(LoadingResource())
        breakUpPaymentUseCase.execute(BreakUpCallback(), transactionId, aesGcmEncryption)
    }

    /** Emits loading, then sends the pay-bill request; PayBillCallback publishes the reply. */
    suspend fun payBill(request: PayBillRequest) {
        _payBills.emit(LoadingResource())
        payBillUseCase.execute(PayBillCallback(), BillRequestLookup.Params(request), aesGcmEncryption)
    }

    inner class PayBillCallback : WalletApiCallback() {
        /**
         * Handles a reply: the cast throws if it is not a String, a null decryption becomes an
         * empty string, and Gson parses the plaintext as PayBillResponse.
         */
        override suspend fun b(response: Any?) {
            response as String
            var decrypted = aesGcmEncryption?.decrypt(response)
            decrypted = decrypted ?: ""
            var responseRaw =
                GsonInstrumentation.fromJson(
                    format(response.getShortClassName(), decrypted),
                    decrypted,
                    PayBillResponseType().type
                ) as PayBillResponse

            // A false status still arrives as a reply, so it becomes an error state carrying the
            // server's message.
            if (responseRaw.status) _payBills.emit(SuccessResource(responseRaw))
            else _payBills.emit(createError(responseRaw.message))
        }

        /**
         * Only the exception message is kept; the other two callbacks also pass e.errorType.
         */
        override suspend fun a(e: ApiException) {
            _payBills.emit(ResourceFactory.createError(e.message))
        }
    }

    inner class ValidateCallback : WalletApiCallback() {

        override suspend fun b(response: Any?) {
            response as String
            var decrypted = aesGcmEncryption?.decrypt(response)
            decrypted = decrypted ?: ""

            var responseRaw =
                GsonInstrumentation.fromJson(
                    format(response.getShortClassName(), decrypted),
                    decrypted,
                    ValidateResponseType().type
                ) as ApiResponse
            // A successful validation is handed to FlowUtils.emitResponse rather than wrapped
            // here.
            if (responseRaw.status) FlowUtils.emitResponse(responseRaw, _validate)
            else _validate.emit(createError(responseRaw.message))
        }

        /**
         * The error state is emitted before delegating to the base handler, so collectors get it
         * even if that call suspends or throws.
         */
        override suspend fun a(e: ApiException) {
            // A wrong PIN is reported with its own error code instead of the server's one
            if (e.code == SessionErrorCode.INVALID_PIN_ATTEMPT.value) {
                _validate.emit(createError(e.message, ErrorCode.INVALID_PIN_ATTEMPT))
            } else _validate.emit(createError(e.message, e.errorType))
            super.a(e)
        }
    }

    inner class BreakUpCallback : WalletApiCallback() {
        /**
         * Same cast, decrypt and parse steps as PayBillCallback, targeting PaymentBreakUpResponse.
         */
        override suspend fun b(response: Any?) {
            response as String
            var decrypted = aesGcmEncryption?.decrypt(response)
            decrypted = decrypted ?: ""
            var responseRaw = GsonInstrumentation.fromJson(
                format(response.getShortClassName(), decrypted),
                decrypted,
                PaymentBreakUpResponseType().type
            ) as PaymentBreakUpResponse

            if (responseRaw.status) _breakUp.emit(SuccessResource(responseRaw))
            else _breakUp.emit(createError(responseRaw.message))
        }

        /**
         * Keeps the exception's error type alongside its message.
         */
        override suspend fun a(e: ApiException) {
            _breakUp.emit(ResourceFactory.createError(e.message, e.errorType))
        }
    }

}
