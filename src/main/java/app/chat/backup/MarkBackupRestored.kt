/*
 * Records a chat backup restore by setting a stored boolean flag to true.
 */
package app.chat.backup

class MarkBackupRestored(private val viewModel: BackupViewModel) {
	fun run() {
        viewModel.backupService.prefs.putBoolean("chat_back_up_restored", true)
	}
}
