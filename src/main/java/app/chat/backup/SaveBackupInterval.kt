/*
 * Stores the given interval under the key ReadBackupInterval reads, replacing any earlier value.
 */
package app.chat.backup

class SaveBackupInterval(private val viewModel: BackupViewModel, private val intervalMillis: Long) {
	fun run() {
        viewModel.backupService.prefs.putLong(
            intervalMillis, "chat_back_up_interval"
        )
	}
}
