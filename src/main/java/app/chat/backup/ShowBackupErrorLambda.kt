package app.chat.backup

import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.chat.backup.ChatBackUpSettingsFragment

/**
 * Shows the account picker or goes on with the fragment, depending on the given text.
 * @param text The text that decides what is done; it must not be null.
 */
class ShowBackupErrorLambda(
    val text: String?,
    val fragment: ChatBackUpSettingsFragment
) {

    /**
     * Shows the account picker if the given text is empty, otherwise calls [ChatBackUpSettingsFragment.proceedWithAccount].
     */
    fun run() {
        // A null text throws here; an empty text means no account is known yet, so the picker is
        // shown, while any other text goes on with that account.
        if (text!!.isEmpty()) fragment.showAccountPicker(
            fragment.getString(R.string.default_backup_ann_account_picker)
        ) else fragment.proceedWithAccount()
    }

}
