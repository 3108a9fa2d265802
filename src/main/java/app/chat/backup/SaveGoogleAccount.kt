/*
 * Serializes the given account to JSON with the view model's Gson and stores it as an encrypted
 * string. A null account stores an empty string.
 */
package app.chat.backup

import android.accounts.Account
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SaveGoogleAccount(
        private val account: Account?,
        private val viewModel: BackupViewModel,
        private val persist: Boolean
) {
	fun run() {
		val serializedString = account?.let (viewModel.gson::toJson) ?: ""
		viewModel.backupService.prefs.putEncryptedString("google_logged_in_account", serializedString, true)
		// Only when persist is true is the same string also written to the view model's
		// lastBackupTime value.
		if (persist) {
			viewModel.lastBackupTime.value = serializedString
		}
	}
}
