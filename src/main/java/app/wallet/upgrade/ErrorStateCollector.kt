/*
 * Turns each upgrade event into UI on the wallet types screen: loading shows nothing, a success
 * opens a cancelable alert dialog, and an error goes to the fragment's showError.
 * ObserveErrorStateCoroutine feeds this collector. Confirming the dialog runs EventMessageAction
 * with this same fragment.
 */
package app.wallet.upgrade

import api.ApiResponse
import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateCollector(
    private val fragment: WalletTypesFragment,
) : FlowCollector<Resource<ApiResponse>> {

    override suspend fun emit(value: Resource<ApiResponse>) {
        when (value) {
            is Resource.LoadingResource -> {
                // Nothing is shown while this event loads.
            }
            is Resource.SuccessResource -> {
                val dialogManager = fragment.dialogManager()
                val requireContext = fragment.requireContext()
                val string = fragment.getString(R.string.kyc_upgrade_message_title)
                // The dialog's description is the message carried in the success response body,
                // not text from a string resource.
                val message = value.data.message
                // No extra button; the user can only confirm, running EventMessageAction, or
                // cancel the dialog.
                dialogManager.showDetailDialog(
                    requireContext,
                    titleImg = R.drawable.ic_alert,
                    titleStringResource = string,
                    descriptionStringResource = message,
                    onPositiveButtonClick = EventMessageAction(fragment),
                    isCancelable = true,
                )
            }
            is Resource.ErrorResource -> {
                // Errors skip the dialog and use the fragment's own error display.
                fragment.showError(message = value.message)
            }
        }
    }
}
