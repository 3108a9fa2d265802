/*
 * Reads the backup interval saved under the key SaveBackupInterval writes, falling back to the
 * ON_TAP interval.
 */
package app.chat.backup

import com.app.velvilix.ui.settings.fragment.chat.backup.BackupInterval

class ReadBackupInterval(private val viewModel: BackupViewModel) {
	fun run() : Long {
		return viewModel.backupService.prefs.getLongOr(
                BackupInterval.ON_TAP.interval, "chat_back_up_interval"
		)
	}
}
