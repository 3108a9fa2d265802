/*
 * Runs a bank search and publishes each state on a shared flow. loadBanks launches in
 * viewModelScope, emits loading, then hands the request to the use case together with a
 * SearchCollector. The collector's callbacks emit either the parsed response or an error message.
 * MutableSharedFlow here has no replay, so a collector that subscribes after an emission does not
 * receive it.
 */
package app.bank.lookup

import adddetails.model.BankSearchRequest
import adddetails.model.GetBankSearchResponse
import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import app.crypto2.AesGcmEncryption
import app.delivery.SearchBanksUseCase
import app.network.format as createGson
import app.lean.bank.BaseViewModel
import app.network.ApiException
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BankSearchFlow(
    val getBankSearchUseCase: SearchBanksUseCase,
    val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    val searchFlow = MutableSharedFlow<Resource<GetBankSearchResponse>>()

    /**
     * This is the same object as searchFlow, not a read-only view.
     */
    val searchResults = searchFlow

    /**
     * Requests one page of banks matching [searchText] in [country] for the lookup [type]; loading
     * is emitted first, then SearchCollector emits the page or the error.
     */
    fun loadBanks(country: String, type: String, searchText: String, page: Int) {
        viewModelScope.launch {
            searchFlow.emit(Resource.LoadingResource())
            getBankSearchUseCase.execute(
                SearchCollector(),
                SearchBanksUseCase.Params(BankSearchRequest(country, type, searchText, page)),
                aesgcmEncryption
            )
        }
    }

    inner class SearchCollector : WalletApiCallback() {
        // Failed request: forward the error message
        override suspend fun a(error: ApiException) {
            searchFlow.emit(Resource.createError(error.errorMessage))
        }

        // Successful request: decrypt the payload and parse the search response
        override suspend fun b(value: String) {
            // If decryption returns null, the JSON input becomes an empty string.
            val decryptedData = aesgcmEncryption?.decrypt(value).orEmpty()
            // Parses the decrypted text into GetBankSearchResponse through a TypeToken, so Gson
            // gets the full target type.
            val response = createGson(value.getShortClassName(), decryptedData).fromJson<GetBankSearchResponse>(
                decryptedData,
                object : TypeToken<GetBankSearchResponse>() {}.type
            )
            // A response that parses correctly but has status false still reaches collectors as an
            // error, carrying the response's own message.
            if (response.status) {
                searchFlow.emit(Resource.SuccessResource(response))
            } else {
                searchFlow.emit(Resource.createError(response.message))
            }
        }
    }
}
