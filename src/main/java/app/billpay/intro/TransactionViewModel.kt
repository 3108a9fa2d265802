/*
 * Loads transactions through a request use case and turns each reply into Resource events. Both
 * startPayment and the submitPayment extension pass a new ResultCollector to the use case; its
 * overrides decrypt the reply, parse it with Gson and emit success or error on events, followed on
 * success by the transaction list on transactions.
 */
package app.billpay.intro

import app.lean.bank.BaseViewModel
import app.network.ApiException
import app.network.usecase.RequestUseCase
import app.crypto2.AesGcmEncryption
import transactions.GetTransactionsResponse
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import androidx.work.WalletApiCallback
import com.google.gson.Gson
import app.network.format
import transactions.GetTransactionsRequest
import transactions.TransactionItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import com.google.gson.reflect.TypeToken as TypeReference

class TransactionViewModel(
    val userTransactionsUseCase: RequestUseCase,
    val aesGcmEncryption: AesGcmEncryption,
) : BaseViewModel() {

    /**
     * A shared flow without replay: values emitted while nothing collects are not kept, so the UI
     * must collect before a load starts.
     */
    val _events = MutableSharedFlow<Resource<GetTransactionsResponse>>()
    val events: MutableSharedFlow<Resource<GetTransactionsResponse>> = _events

    /** The transactions of each successful load, emitted after the success event. */
    val transactions = MutableSharedFlow<List<TransactionItem>>()

    /**
     * Loads the transactions between the two dates; results arrive on [events] and
     * [transactions].
     */
    fun startPayment(startDate: String, endDate: String) {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            userTransactionsUseCase(
                ResultCollector(),
                RequestUseCase.Params(GetTransactionsRequest(startDate = startDate, endDate = endDate)),
                aesGcmEncryption
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    inner class ResultCollector : WalletApiCallback() {
        /**
         * Calls the parent's a, then reports the exception's message as an error resource.
         */
        override suspend fun a(validationError: ApiException) {
            super.a(validationError)
            _events.emit(Resource.createError(validationError.message))
        }

        override suspend fun b(response: Any?) {
            // The response is cast to String and treated as AES-GCM ciphertext; a null decrypt
            // result becomes an empty body.
            val encryptedString = response as String
            val responseBodyString = aesGcmEncryption.decrypt(encryptedString) ?: ""

            val gson: Gson = format(encryptedString.getShortClassName(), responseBodyString)

            val transactionsResponse =
                gson.fromJson(responseBodyString, object : TypeReference<GetTransactionsResponse>() {}.type) as GetTransactionsResponse

            if (transactionsResponse.status) {
                _events.emit(Resource.SuccessResource( transactionsResponse))
                transactions.emit(transactionsResponse.result.transactionsList)
            } else {
                _events.emit(Resource.createError(transactionsResponse.message))
            }
        }

    }
}
