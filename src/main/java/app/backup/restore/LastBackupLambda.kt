package app.backup.restore

import app.ui.binding.BackupBinding
import com.app.velvilix.ui.backup.BackupRestoreFragment
import app.util4.hideView
import app.util4.showView
import kotlinx.coroutines.CoroutineScope

class LastBackupLambda(
    val lastBackupText: String?,
    val fragment: BackupRestoreFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null and empty both count as no backup, hiding the title as well as the text.
        val hasLastBackup = !lastBackupText.isNullOrEmpty()
        if (hasLastBackup) {
            (fragment.getViewDataBinding() as BackupBinding).textViewLastBackup.showView()
            (fragment.getViewDataBinding() as BackupBinding).TextViewBackupTitle.showView()
            (fragment.getViewDataBinding() as BackupBinding).textViewLastBackup.setText(lastBackupText)
        } else {
            (fragment.getViewDataBinding() as BackupBinding).textViewLastBackup.hideView()
            (fragment.getViewDataBinding() as BackupBinding).TextViewBackupTitle.hideView()
        }
    }
}
