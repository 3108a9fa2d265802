/*
 * Extends BaseViewModel and takes four collaborators as plain constructor parameters: a card
 * funding request use case, a config request use case, an AES-GCM encryption helper and a note
 * update handler.
 */
package app.checkout

import app.payment.request.UpdateNoteHandler
import app.request.ConfigRequestUseCase
import app.request.RequestUseCase
import app.lean.bank.BaseViewModel
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.flow.MutableSharedFlow

class FundInViewModel(
    fundInViaCardUseCase: RequestUseCase,
    addNewCardUseCase: ConfigRequestUseCase,
    aesgcmEncryption: AesGcmEncryption,
    bankPaymentStatusUseCase: UpdateNoteHandler,
) : BaseViewModel() {

    init {
        MutableSharedFlow<Any?>()
        MutableSharedFlow<Any?>()
        MutableSharedFlow<Any?>()
    }
}
