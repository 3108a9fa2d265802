/*
 * Handles the migration dialog's buttons for ChatMigrationHistoryFragment. Positive validates the
 * transfer's mobile number through the fragment's phone view model, and negative disconnects the
 * socket client for the migration platform. Neutral and dismissal do nothing.
 */
package app.migration2

import app.call.bridge.DialogManager
import app.dialog.DialogActionCallback
import app.transfer.AppTransferMetaData
import com.app.velvilix.ui.settings.fragment.chat.migration.ChatMigrationHistoryFragment

internal class MigrationDialogListener(
    private val fragment: ChatMigrationHistoryFragment,
    private val phoneInfo: AppTransferMetaData,
) : DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        // phoneNumberUtil!! throws if the fragment has not set it. The result goes to a
        // DialogActionCallback built with the fragment and 2.
        fragment.phoneViewModel.validatePhoneNumber(
            phoneInfo.mobile,
            fragment.phoneNumberUtil!!,
            DialogActionCallback(fragment, 2)
        )
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onNegativeButtonClicked() {
        val viewModel = fragment.migrationViewModel
        val platform = phoneInfo.migrationPlatform
        val socketClient = viewModel.socketClient
        socketClient.disconnectClient(platform)
    }

    override fun onDialogDismissed() {
    }
}
