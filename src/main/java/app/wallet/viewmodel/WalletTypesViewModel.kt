/*
 * Loads wallet types and publishes each stage as a Resource on one shared flow: a loading state
 * first, then success or error. loadWalletTypes emits the loading state and passes a
 * WalletTypesCollector to the use case, whose callbacks decrypt and parse the reply. events and
 * walletTypesFlow are the same flow object.
 */
package app.wallet.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import app.bootstrap.SessionDependencies
import app.crypto2.AesGcmEncryption
import app.network.format
import app.lean.bank.BaseViewModel
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import app.wallet.model.WalletTypesResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.network.ApiException
import payment.usecase.StringVoidUseCaseC

class WalletTypesViewModel(
    private val getWalletTypesUseCase: StringVoidUseCaseC,
    private val aesGcmEncryption: AesGcmEncryption) : BaseViewModel() {

    /**
     * A default MutableSharedFlow keeps no replay, so values emitted while nothing collects are
     * lost.
     */
    private val eventFlow = MutableSharedFlow<Resource<WalletTypesResponse>>()
    val events = eventFlow

    var walletTypesState: SessionDependencies? = null

    /**
     * The names the wallet types screen reads: the events flow, the SDK's session dependencies
     * (walletTypesState) and loadWalletTypes.
     */
    val walletTypesFlow = eventFlow

    /**
     * Throws NullPointerException if read before walletTypesState is assigned.
     */
    val sdk: SessionDependencies
        get() = walletTypesState!!

    fun fetchWalletTypes() = loadWalletTypes()

    inner class WalletTypesCollector : WalletApiCallback() {
        // Failure path: emits an error carrying the exception's message.
        override suspend fun a(error: ApiException) {
            eventFlow.emit(Resource.ResourceFactory.createError(error.message))
        }

        // Decrypts the payload, parses it, and then emits success or the server's message as an
        // error, depending on status.
        override suspend fun b(result: String) {
            // Decrypt the encrypted response
            val decryptedJson = aesGcmEncryption?.decrypt(result) ?: ""

            // Parse to WalletTypesResponse
            val respose: WalletTypesResponse = format(result.getShortClassName(), decryptedJson)
                .fromJson(decryptedJson, WalletTypeListToken().type)
            if (respose.status) {
                // A successful response must carry a result
                respose.result!!
                eventFlow.emit(Resource.SuccessResource(respose))
            } else {
                eventFlow.emit(
                    Resource.ResourceFactory.createError(respose.message)
                )
            }
        }
    }

    fun loadWalletTypes() {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared; loading is
        // emitted before the call starts.
        viewModelScope.launch {
            eventFlow.emit(Resource.LoadingResource())
            getWalletTypesUseCase.execute(
                WalletTypesCollector(),
                aesGcmEncryption = aesGcmEncryption
            )
        }
    }
}
