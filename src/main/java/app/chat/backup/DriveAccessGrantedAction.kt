package app.chat.backup

import android.accounts.Account
import com.app.velvilix.ui.settings.fragment.chat.backup.BaseBackupFragment

/**
 * The step that runs once Google Drive access is granted for the picked account: it hands the
 * account to the fragment.
 */
class DriveAccessGrantedAction(
    private val fragment: BaseBackupFragment<*>,
    private val account: Account,
) : () -> Unit {
    override fun invoke() {
        fragment.onAccountSelected(account)
    }
}
