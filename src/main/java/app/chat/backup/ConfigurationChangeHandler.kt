package app.chat.backup

import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.ui.settings.fragment.chat.backup.BaseBackupFragment
import com.google.android.gms.tasks.OnFailureListener
import events.BackupRestoreEvent

/**
 * Receives a failed Google Drive authorization request and reports it to the fragment as a backup
 * or restore failure, as AuthResultCallback does for a refused authorization screen.
 */
class ConfigurationChangeHandler(private val fragment: BaseBackupFragment<*>) : OnFailureListener {

    override fun onFailure(e: Exception) {
        Logger2.error(simpleTagName(fragment), "AuthorizationRequest: Failed ${e.localizedMessage}")
        fragment.onBackUpRestoreEvents(BackupRestoreEvent.Failure("AuthorizationRequest: Failed"))
    }
}
