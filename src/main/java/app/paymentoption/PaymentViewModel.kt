package app.paymentoption

import app.network.ApiException
import api.ApiResponse
import app.network.ErrorCode
import app.network.SessionErrorCode
import app.lean.bank.BaseViewModel
import base.emitTransactionResponse
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.crypto2.AesGcmEncryption
import app.network.format
import kotlinx.coroutines.flow.MutableSharedFlow
import payment.option.PaymentOption
import payment.option.PaymentPreferences
import app.ui2.Resource
import app.network.usecase.TransactionRequestUseCase
import app.util4.simpleTagName as getShortClassName

/**
 * ViewModel responsible for handling the payment option functionality.
 *
 * @property validateTransactionUseCase Use case for validating transaction pin.
 * @property paymentOptionsDataFactory Data factory for accessing payment options.
 * @property aesgcmEncryption Instance of AesGcmEncryption for encryption and decryption.
 */
class PaymentViewModel(
    internal val validateTransactionUseCase: TransactionRequestUseCase,
    internal val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    /**
     * Must be assigned before PaymentOptionsLambda runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentOptionsDataFactory: PaymentPreferences

    // Backing mutable shared flow for payment options.
    internal val paymentOptionsMutable: MutableSharedFlow<List<PaymentOption>> = MutableSharedFlow()
    // Public exposure of payment options as a shared flow.
    val paymentOptions = paymentOptionsMutable

    // Backing mutable shared flow for UI events.
    internal val uiEventsMutable: MutableSharedFlow<Resource<ApiResponse>> = MutableSharedFlow()
    // Public exposure of UI events as a shared flow.
    val uiEvents = uiEventsMutable

    /**
     * The [TransactionResultCollector] class is responsible for collecting and processing the result of a transaction.
     * It emits errors and validation responses to the UI events flow.
     */
    inner class TransactionResultCollector : androidx.work.WalletApiCallback() {
        /**
         * Turns a failed request into an error event on uiEvents, then hands the exception on to
         * the base handler.
         */
        override suspend fun a(value: ApiException) {

            // A pin-attempt session code is reported under ErrorCode.INVALID_PIN_ATTEMPT so the UI
            // can treat it apart from other errors.
            if (value.errorCode == SessionErrorCode.INVALID_PIN_ATTEMPT.value) {
                uiEventsMutable.emit(
                    Resource.ResourceFactory.createError(
                        value.message,
                        ErrorCode.INVALID_PIN_ATTEMPT
                    )
                )
            } else {
                // Any other failure keeps the exception's own error type.
                uiEventsMutable.emit(
                    Resource.ResourceFactory.createError(
                        value.message,
                        value.errorType
                    )
                )
            }

            // Runs after the emit, so collectors see the error event before the base handling.
            super.a(value)
        }

        /**
         * Expects a String response; any other type throws ClassCastException here.
         */
        override suspend fun b(response: Any?) {
            val encryptedResponse = (response as String)
            // A null result from decrypt becomes an empty string, which still goes through parsing
            // below.
            val encryptedData = aesgcmEncryption.decrypt(encryptedResponse) ?: ""
            val gson = format(encryptedResponse.getShortClassName(), encryptedData)
            // The cast assumes parsing yields an ApiResponse.
            val apiResponse = GsonInstrumentation.fromJson(
                gson,
                encryptedData,
                ResponseTypeToken().type
            ) as ApiResponse

            // Only a true status goes on as a transaction response; otherwise the server message
            // becomes an error event.
            if (apiResponse.status) {
                apiResponse.emitTransactionResponse(uiEventsMutable)
            } else {
                uiEventsMutable.emit(
                    Resource.ResourceFactory.createError(apiResponse.message)
                )
            }
        }
    }

}
