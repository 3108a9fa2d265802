package app.backup.restore

import androidx.navigation.fragment.findNavController
import app.media5.navigateIfDestinationExists
import com.app.velvilix.R
import com.app.velvilix.ui.backup.BackupRestoreFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Once the restore has been started from the restore button, leaves the backup screen for home.
 */
class RestoreStartedTask(
    val fragment: BackupRestoreFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.findNavController().navigateIfDestinationExists(R.id.nav_home, null)
    }
}
