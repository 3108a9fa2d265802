/*
 * Turns the encrypted bank-list reply into loading, success and error states on one shared flow.
 * The inner callback casts the result to a string, decrypts it and parses it as the bank list. It
 * then emits success when the parsed status is true, otherwise an error with its message; a
 * reported exception also emits an error.
 */
package app.bank.callbacks

import androidx.work.WalletApiCallback
import app.payment.request.LogoutHandler
import app.payments.dto.BanksListResponse
import app.util4.simpleTagName as getShortClassName
import app.lean.bank.BaseViewModel
import app.ui2.Resource
import app.network.format
import kotlinx.coroutines.flow.MutableSharedFlow
import app.network.ApiException
import app.crypto2.AesGcmEncryption

class AccountsViewModel
constructor(
    val fundOutAccountsUseCase: LogoutHandler,
    val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {
    // Has no replay, so a collector that subscribes after an emission misses it.
    val events = MutableSharedFlow<Resource<BanksListResponse>>()
    val accounts = events

    inner class AccountsRequestHandler : WalletApiCallback() {
        override suspend fun b(result: Any?) {
            val data = result as String
            val decrypted = aesgcmEncryption.decrypt(data).orEmpty()
            val accountsList = format(getShortClassName(data), decrypted)
                .fromJson<BanksListResponse>(decrypted, AccountListTypeToken().type)
            if (accountsList.status) {
                events.emit(Resource.SuccessResource(accountsList))
            } else {
                events.emit(Resource.createError(accountsList.message))
            }
        }

        override suspend fun a(apiException: ApiException) {
            events.emit(Resource.createError(apiException.message))
        }
    }

}
