/*
 * Dialog listener whose confirm button navigates from the account settings screen to the
 * notification permission destination. The other buttons and dismissal do nothing.
 */
package app.settings.account

import androidx.navigation.fragment.findNavController
import app.call.bridge.DialogManager
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.account.AccountSettingsFragment

class SettingsNavigateListener(
    val fragment: AccountSettingsFragment
) : DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        fragment.findNavController().navigate(R.id.accounts_to_notification_permission, null, null, null)
    }

    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onDialogDismissed() {
    }
}
