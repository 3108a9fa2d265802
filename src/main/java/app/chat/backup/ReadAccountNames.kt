/*
 * Returns the stored Google account's name in a one-element list. When the stored string is empty,
 * it returns an empty list instead.
 */
package app.chat.backup

import android.accounts.Account
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ReadAccountNames(private val viewModel: BackupViewModel) {
	fun run() : ArrayList<String> {
		// Only a non-empty string is parsed as JSON into an Account.
		return if (viewModel.backupService.prefs.getGoogleAccount().isEmpty()) {
			arrayListOf()
		} else {
			arrayListOf(
				viewModel.gson.fromJson(
					viewModel.backupService.prefs.getGoogleAccount(),
					Account::class.java
				).name
			)
		}
	}
}
