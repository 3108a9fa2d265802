/*
 * Collects upload results from UploadProfileImageService's flow and turns each non-null one into
 * UI feedback: it resets the upload state, shows a toast, reloads the avatar on success and
 * reports to ProfileSettingsFragment.onUploadFinished. After handling a result, it pushes null
 * into the flow, and this collector skips null. Because collectLatest is used, a newer result
 * cancels the handling of an older one.
 */
package app.profile.image

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import app.util4.showToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment
import com.app.velvilix.util.imageUploadUtils.UploadProfileImageService
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects upload results and updates the profile image views once the fragment is started.
 */
suspend fun ProfileSettingsFragment.uploadImageCoroutine(): Unit {
            UploadProfileImageService.UploadServiceFactory.getUploadService().collectLatest { status ->
            if (status != null) {
                // Waits until the fragment is at least STARTED before touching views or showing
                // toasts; the block does not run if the lifecycle reaches DESTROYED first.
                lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                    if (status.status) {
                        updateUploadState(true, false)
                        activity?.let { it.showToast(getString(R.string.success)) }
                        // With no account or no avatar, an empty string is passed to
                        // loadProfileImage.
                        loadProfileImage(AccountUtils.accountOrNull?.avatar ?: "")
                        ProfileSettingsFragment.onUploadFinished(true)
                    } else {
                        updateUploadState(true, false)
                        // A failed upload with an empty statusMsg shows no toast but is still
                        // reported as failed.
                        if (status.statusMsg.isNotEmpty()) {
                            activity?.let { it.showToast(status.statusMsg) }
                        }
                        ProfileSettingsFragment.onUploadFinished(false)
                    }
                    UploadProfileImageService.UploadServiceFactory.getUploadService().tryEmit(null)
                }
            }
        }
}
