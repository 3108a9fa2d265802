/*
 * Sends a chosen PIN to the server when the dialog's positive button is pressed; the other buttons
 * and dismissal do nothing.
 */
package app.pinlock

import androidx.lifecycle.viewModelScope
import app.call.bridge.DialogManager
import app.keyboard.FeedbackPrompter
import app.usecase.encrypted.EncryptedRequestUseCase
import com.app.velvilix.ui.settings.fragment.appblock.pinlock.PinLockFragment
import org.json.JSONObject

class PinSaveDialogListener(
    private val fragment: PinLockFragment,
    private val pin: String
) : DialogManager.DialogButtonListener {
    override fun onPositiveButtonClicked() {
        FeedbackPrompter.hideKeyboard(fragment)
        val viewModel = fragment.viewModel
        // The body is {"pinCode": pin}, encrypted with encryptForRegistration before it is sent.
        val jsonObject = JSONObject().apply {
            put("pinCode", pin)
        }
        // The request runs on viewModelScope with the io dispatcher, so it is cancelled when the
        // view model is cleared. SavePinCallback stores the PIN only after a successful reply.
        viewModel.updatePinUseCase.execute(
            params = EncryptedRequestUseCase.Params(
                jsonObject.toString()
                    .let(viewModel.aesGcmEncryption::encryptForRegistration)
            ),
            scope = viewModel.viewModelScope,
            dispatcher = viewModel.ioDispatcher,
            callback = viewModel.SavePinCallback(pin)
        )
    }

    override fun onNeutralButtonClicked() {
        // No action needed here
    }

    override fun onNegativeButtonClicked() {
        // No action needed here
    }

    override fun onDialogDismissed() {
        // No action needed here
    }
}
