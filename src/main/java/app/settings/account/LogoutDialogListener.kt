/*
 * Handles the logout confirmation dialog on the account settings screen. On confirm it checks, in
 * order, that the session is connected, that no call is active and that no backup export is
 * running, and shows a notice for the first check that fails. Only when all three pass does it
 * show a loading dialog and ask the view model to log out the current account. The result then
 * arrives through the presenter's LogoutCallback. The negative button opens a separate dialog
 * destination rather than just closing.
 */
package app.settings.account

import android.app.Activity
import androidx.navigation.fragment.findNavController
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import app.call.bridge.LoadingDialogHelper
import app.call.bridge.ServiceUtil
import app.call.bridge.ChatUtils2.showNotAvailableDialog
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.backup.services.ExportBackupService
import com.app.velvilix.ui.settings.fragment.account.AccountSettingsFragment

class LogoutDialogListener(
    val fragment: AccountSettingsFragment
) : DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        if (!FeatureFlags.SessionHolder.isConnected) {
            showNotAvailableDialog(fragment.requireContext())
        } else if (VelvilixApp.instance.isCallActive) {
            fragment.showAlertWithDefaults(
                title = R.string.alert, message = fragment.getString(R.string.logout_busy_message)
            )
        } else if (ServiceUtil.isServiceRunning(
                ExportBackupService::class.java
            )
        ) {
            fragment.showAlertWithDefaults(
                title = R.string.alert, message = fragment.getString(R.string.logout_backup_running_message)
            )
        } else {
            // The loading dialog is created at most once per fragment. If dialogHolder is already
            // set, a repeated confirm goes straight to the logout request.
            if (fragment.dialogHolder == null) {
                fragment.dialogHolder =
                    LoadingDialogHelper(null)
                if (fragment.activity != null) {
                    fragment.dialogHolder?.showLoading(
                        fragment.activity as Activity,
                        fragment.getString(R.string.progress_dialog_default_message)
                    )
                }
            }
            val account: Account? = AccountUtils.getAccountOrNull()
            // With no current account, no logout request is made.
            if (account != null) {
                fragment.viewModel.logout(account)
            }
        }
    }

    override fun onNegativeButtonClicked() {
        fragment.findNavController().navigate(R.id.accounts_to_delete_others_dialog, null, null, null)
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onDialogDismissed() {
    }
}
