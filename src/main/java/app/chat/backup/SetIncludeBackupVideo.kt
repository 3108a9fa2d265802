/*
 * Stores the include-video toggle under the flag key BackupItemsLoader reads for the video row's
 * state.
 */
package app.chat.backup

class SetIncludeBackupVideo(private val viewModel: BackupViewModel, private val includeBackup: Boolean) {
	fun run() {
        viewModel.backupService.prefs.putBoolean(
            "chat_back_up_include_backup",
            includeBackup
        )
	}
}
