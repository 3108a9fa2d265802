package app.chat.backup

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.ui.settings.fragment.chat.backup.BaseBackupFragment
import events.BackupRestoreEvent

/**
 * Handles the result of an authorization request from an activity.
 * This class is used as a callback for when the activity result is received for the authorization request.
 * It implements the ActivityResultCallback interface to process the result of the activity.
 *
 * @param fragment The fragment that initiated the authorization request.
 */
class AuthResultCallback(private val fragment: BaseBackupFragment<*>) : ActivityResultCallback<ActivityResult> {

    /**
     * Any result other than RESULT_OK, including a cancelled screen, is reported to the fragment
     * as a backup or restore failure.
     */
    override fun onActivityResult(result: ActivityResult) {
        val result = (result as ActivityResult)
        Logger2.debug(simpleTagName(fragment), "AuthorizationRequest: resultCode: ${result.resultCode}")
        if (result.resultCode == Activity.RESULT_OK) {
            // The pending dispatcher runs only after a successful authorization; if it is null,
            // nothing happens.
            fragment.dispatcher?.invoke()
        } else {
            Logger2.error(
                simpleTagName(fragment), "AuthorizationRequest: Failed"
            )

            fragment.onBackUpRestoreEvents(BackupRestoreEvent.Failure("AuthorizationRequest: Failed"))
        }
    }
}
