/*
 * Reacts to profile image upload results for the settings fragment. run collects the upload
 * service's status flow. Once the fragment is started, each non-null status refreshes the avatar
 * or shows the error message, and then the flow is reset to null.
 */
package app.settings.usersettings

import androidx.lifecycle.withStarted
import com.app.velvilix.R
import com.app.velvilix.ui.main.fragment.basesettings.UserSettingsFragment
import com.app.velvilix.util.imageUploadUtils.UploadProfileImageService
import kotlinx.coroutines.flow.collectLatest
import app.util4.showToast
import upload.UploadStatusModel

class ProfileImageUploadJob(private val fragment: UserSettingsFragment) {

    suspend fun run() {
        // collectLatest cancels the handling of an older status if a newer one arrives while it is
        // still waiting for the fragment to start.
        UploadProfileImageService.UploadServiceFactory.getUploadService().collectLatest(::handleUploadStatus)
    }

    private suspend fun handleUploadStatus(status: UploadStatusModel?) {
        if (status == null) return
        fragment.withStarted {
            if (status.status) {
                fragment.refreshAvatar()
                fragment.activity?.also { activity ->
                    activity.showToast(fragment.getString(R.string.settings_update_message))
                }
            } else {
                if (status.statusMsg.isNotEmpty()) {
                    fragment.activity?.also { activity ->
                        activity.showToast(status.statusMsg)
                    }
                }
            }
            // clear the handled result
            UploadProfileImageService.UploadServiceFactory.getUploadService().tryEmit(null)
        }
    }
}
