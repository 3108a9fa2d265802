/*
 * Stores the cellular toggle under the flag key BackupItemsLoader reads for that row's state.
 */
package app.chat.backup

class SetCellularBackup(private val viewModel: BackupViewModel, private val enabled: Boolean) {
	fun run() {
        viewModel.backupService.prefs.putBoolean(
            "chat_back_up_on_cellular",
            enabled
        )
	}
}
