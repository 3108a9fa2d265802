/*
 * Holds the funding screen's request state. For each of five calls it keeps a MutableSharedFlow of
 * Resource values and an inner handler. A caller emits loading on the flow, then starts the use
 * case, which calls the handler back with an ApiException (a) or an encrypted reply (b). Each
 * handler decrypts the reply with the shared aesgcmEncryption, parses it with Gson into the call's
 * response type, and emits success when status is true or an error with the server's message
 * otherwise. The bank linking use cases go unchanged to BankLinkViewModel.
 */
package app.payment.manage

import androidx.work.WalletApiCallback
import app.lean.bank.BankLinkViewModel
import app.lean.bank.FlowUtils.emitResult
import app.network.config.EnvironmentConfigFactory
import app.payment.request.CancelRequestHandler
import app.payment.request.ClearSessionHandler
import app.payment.request.ReloadDataHandler
import app.payment.request.RefreshTokenHandler
import app.payment.request.SubmitFormHandler
import app.payment.request.UpdateNoteHandler
import app.payments.dto.PayoutSourcesResponse
import app.request.NoParamUseCase
import app.request.WalletRequestUseCase
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import app.network.format as buildGson
import app.lean.flow.LeanManager
import kyc.invite.RequestInviteUseCase
import payment.usecase.StringInputParamsUseCase
import app.network.ApiException
import api.ApiResponse
import app.crypto2.AesGcmEncryption
import fundin.model.SavedCardsResponse
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Use cases declared as val stay reachable from the extension functions in this package. The
 * parameters without val are handed only to BankLinkViewModel. aesgcmEncryption is both kept here
 * and passed up, so the handlers decrypt with the same instance the superclass gets.
 */
class FundingViewModel constructor(
    val aesgcmEncryption: AesGcmEncryption,

    val deletePaymentSourcesUseCase: SubmitFormHandler,
    val fundInAccountsUseCase: ClearSessionHandler,

    val savedCardsUseCase: NoParamUseCase,
    val deleteCardUseCase: WalletRequestUseCase,

    val payoutSourcesUseCase: RefreshTokenHandler,
    aftRegisterCustomerUseCase: ReloadDataHandler,
    fundInBankUseCase: CancelRequestHandler,
    bankPaymentStatusUseCase: UpdateNoteHandler,

    tokenUseCase: RequestInviteUseCase,
    finalizeCytaTraUseCase: StringInputParamsUseCase,

    sdkGradleUtil: EnvironmentConfigFactory,

    leanManager: LeanManager
) : BankLinkViewModel(
    aftRegisterCustomerUseCase,
    fundInBankUseCase,
    bankPaymentStatusUseCase,

    finalizeCytaTraUseCase,
    tokenUseCase,
    aesgcmEncryption,
    sdkGradleUtil,
    leanManager
) {

    /**
     * Each Flow property names the same object as its State property, so it is just as mutable.
     * With no replay or buffer, an emission reaches only collectors active at that moment, and
     * emit suspends until they have received it. This flow alone carries a nullable payload.
     */
    val fundInAccountsState = MutableSharedFlow<Resource<PayoutSourcesResponse?>>()
    val fundInAccountsFlow = fundInAccountsState
    /**
     * Internal, so only code in this module can emit or collect saved card results.
     */
    internal val fundInBankState2 = MutableSharedFlow<Resource<SavedCardsResponse>>()
    internal val fundInBankFlow2 = fundInBankState2
    /**
     * Both removal flows carry the plain ApiResponse, since a removal reply has no payload beyond
     * status and message.
     */
    val deletePaymentSourcesState = MutableSharedFlow<Resource<ApiResponse>>()
    val deletePaymentSourcesFlow = deletePaymentSourcesState
    val deleteCardState = MutableSharedFlow<Resource<ApiResponse>>()
    val deleteCardFlow = deleteCardState
    val payoutSourcesState = MutableSharedFlow<Resource<PayoutSourcesResponse>>()
    val payoutSourcesFlow = payoutSourcesState

    /**
     * Handler for the fund-in accounts call. The use case calls a on failure and b with the
     * encrypted success body.
     */
    inner class FundInAccountsHandler() : WalletApiCallback() {
        /**
         * A failed call becomes an error Resource carrying the exception's message.
         */
        override suspend fun a(e: ApiException) {
            fundInAccountsState.emit(Resource.createError(e.message))
        }

        override suspend fun b(result: Any?) {
            // The reply must be a String; any other value makes this cast throw.
            val result = result as String
            // A null from decrypt is replaced by an empty string before parsing.
            val decrypted = aesgcmEncryption.decrypt(result) ?: ""
            // buildGson receives the reply's short class name and the decrypted text, and the Gson
            // it returns does the parsing.
            val gson = buildGson(getShortClassName(result), decrypted)
            // The TypeToken subclass supplies the reflected type Gson parses into.
            val jsonResponse: PayoutSourcesResponse =
                gson.fromJson(decrypted, FundInAccountsResponseType().type)
            // status picks the outcome: true emits the parsed response as success, false emits an
            // error with the server's message, so collectors see exactly one result per reply.
            if (jsonResponse.status) fundInAccountsState.emit(Resource.SuccessResource(jsonResponse)) else fundInAccountsState.emit(
                Resource.createError(
                    jsonResponse.message
                )
            )
        }
    }

    /**
     * Same steps as FundInAccountsHandler, but results go to payoutSourcesState, the flow
     * runPayoutSources sets to loading first.
     */
    inner class PayoutSourcesHandler() : WalletApiCallback() {
        override suspend fun a(e: ApiException) {
            payoutSourcesState.emit(Resource.createError(e.message))
        }

        override suspend fun b(result: Any?) {
            val result = result as String
            val decrypted = aesgcmEncryption.decrypt(result) ?: ""
            val gson = buildGson(getShortClassName(result), decrypted)
            val jsonResponse: PayoutSourcesResponse =
                gson.fromJson(decrypted, PayoutSourcesResponseType().type)
            if (jsonResponse.status) payoutSourcesState.emit(Resource.SuccessResource(jsonResponse)) else payoutSourcesState.emit(
                Resource.createError(
                    jsonResponse.message
                )
            )
        }
    }

    /**
     * Parses the saved cards' reply (loadPayments); a false status becomes an error carrying its message.
     */
    inner class FundInBankHandler() : WalletApiCallback() {
        /**
         * Failures of the saved cards call go to fundInBankState2, the same flow as its parsed
         * replies.
         */
        override suspend fun a(e: ApiException) {
            fundInBankState2.emit(Resource.createError(e.message))
        }

        override suspend fun b(result: Any?) {
            val result = result as String
            val decrypted = aesgcmEncryption.decrypt(result) ?: ""
            val gson = buildGson(getShortClassName(result), decrypted)
            val jsonResponse: SavedCardsResponse =
                gson.fromJson(decrypted, FundInBankResponseType().type)
            if (jsonResponse.status) fundInBankState2.emit(Resource.SuccessResource(jsonResponse)) else fundInBankState2.emit(
                Resource.createError(
                    jsonResponse.message
                )
            )
        }
    }

    /**
     * Handler for payment source removal replies; a failure or a false status both end as an error
     * on deletePaymentSourcesState.
     */
    inner class DeletePaymentSourcesHandler() : WalletApiCallback() {
        override suspend fun a(e: ApiException) {
            deletePaymentSourcesState.emit(Resource.createError(e.message))
        }

        override suspend fun b(result: Any?) {
            val result = result as String
            val decrypted = aesgcmEncryption.decrypt(result) ?: ""
            val gson = buildGson(getShortClassName(result), decrypted)
            val jsonResponse: ApiResponse = gson.fromJson(
                decrypted,
                DeletePaymentSourcesResponseType().type
            )
            // On true status the response goes out through emitResult rather than a direct
            // SuccessResource, so what collectors of deletePaymentSourcesState receive on success
            // is decided by emitResult.
            if (jsonResponse.status) {
                emitResult(jsonResponse, deletePaymentSourcesState)
            } else {
                deletePaymentSourcesState.emit(Resource.createError(jsonResponse.message))
            }
        }
    }
    /**
     * Same pattern as DeletePaymentSourcesHandler for card removal, emitting every outcome on
     * deleteCardState.
     */
    inner class DeleteCardHandler() : WalletApiCallback() {
        override suspend fun a(e: ApiException) {
            deleteCardState.emit(Resource.createError(e.message))
        }

        override suspend fun b(result: Any?) {
            val result = result as String
            val decrypted = aesgcmEncryption.decrypt(result) ?: ""
            val gson = buildGson(getShortClassName(result), decrypted)
            val jsonResponse: ApiResponse = gson.fromJson(
                decrypted,
                DeleteCardResponseType().type
            )
            // A true status goes through emitResult, a false one becomes an error with the
            // server's message.
            if (jsonResponse.status) {
                emitResult(jsonResponse, deleteCardState)
            } else {
                deleteCardState.emit(Resource.createError(jsonResponse.message))
            }
        }
    }
}
