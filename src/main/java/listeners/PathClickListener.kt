package listeners

import android.view.View
import com.app.velvilix.R
import com.app.velvilix.ui.backup.BackupRestoreFragment

/**
 * Click on the backup location (path) of the backup screen: lets the user choose the Google
 * account whose Drive holds the backup, with the same title as the other account prompts.
 */
class PathClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as BackupRestoreFragment
        fragment.showAccountPicker(fragment.getString(R.string.str_choose_backup_account))
    }
}
