package app.chat.backup

import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.chat.backup.ChatBackUpSettingsFragment

/**
 * Sets the status text of the [fragment] to the given text.
 * If the text is null or empty, the [R.string.no_backup_yet] string is set instead.
 *
 * @param text the text to be set as the status text
 */
class SetStatusTextLambda(
    val text: String?,
    val fragment: ChatBackUpSettingsFragment
) {
    /**
     * Sets the status text to the [text] for the [fragment]
     */
    fun run() {
        // Both null and "" fall back to the no-backup-yet text, so the status line is never blank.
        if (text.isNullOrEmpty()) {
            fragment.viewDataBinding.backupStatusText.text = fragment.getString(R.string.no_backup_yet)
        } else {
            fragment.viewDataBinding.backupStatusText.text = text
        }
    }

}
