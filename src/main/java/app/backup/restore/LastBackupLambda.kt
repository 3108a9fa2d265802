/*
 * Shows the last-backup label and its title with the given text, or hides both when the text is
 * null or empty; the CoroutineScope argument is not used.
 */
package app.backup.restore

import com.app.velvilix.databinding.FragmentBackupRestoreBinding
import com.app.velvilix.ui.backup.BackupRestoreFragment
import app.util4.hideView
import app.util4.showView
import kotlinx.coroutines.CoroutineScope

class LastBackupLambda(
    val lastBackupText: String?,
    val fragment: BackupRestoreFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isNullOrEmpty covers both null and "", so setText below never receives null; a blank
        // string such as " " still counts as a backup and is shown.
        val hasLastBackup = !lastBackupText.isNullOrEmpty()
        if (hasLastBackup) {
            (fragment.viewDataBinding as FragmentBackupRestoreBinding).textViewLastBackup.showView()
            (fragment.viewDataBinding as FragmentBackupRestoreBinding).TextViewBackupTitle.showView()
            (fragment.viewDataBinding as FragmentBackupRestoreBinding).textViewLastBackup.setText(lastBackupText)
        } else {
            (fragment.viewDataBinding as FragmentBackupRestoreBinding).textViewLastBackup.hideView()
            (fragment.viewDataBinding as FragmentBackupRestoreBinding).TextViewBackupTitle.hideView()
        }
    }
}
