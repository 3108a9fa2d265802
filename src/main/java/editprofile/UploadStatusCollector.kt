package editprofile

import androidx.lifecycle.withStarted
import app.call.bridge.AvatarImages
import com.app.velvilix.databinding.FragmentEditProfileBinding
import app.util4.hideView
import app.util4.showToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.ui.registration.fragments.editprof.EditProfileFragment
import com.app.velvilix.util.imageUploadUtils.UploadProfileImageService
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects statuses from the upload service's flow and skips nulls. For each status it waits until
 * the lifecycle is at least STARTED before touching the binding. It hides the loading view; on
 * success it colours the avatar background and reloads the current account's avatar, otherwise it
 * toasts any non-empty message. It then emits null so a handled status is not applied again.
 * collectLatest cancels a still-waiting status when a newer one arrives.
 */
suspend fun collectUploadStatus(fragment: EditProfileFragment): Unit =
    with(fragment) {
        UploadProfileImageService.UploadServiceFactory.getUploadService().collectLatest { status ->
            status ?: return@collectLatest
            lifecycle.withStarted {
                val binding = viewDataBinding as FragmentEditProfileBinding
                binding.loadingView.hideView()
                if (status.status) {
                    binding.avatarBackground.setBackgroundResource(R.drawable.edit_user_round_colored)
                    AvatarImages.loadImage(
                        binding.imageProfile,
                        AccountUtils.getAccountOrNull()?.avatar,
                        R.drawable.user_round,
                        true,
                    )
                } else if (status.statusMsg.isNotEmpty()) {
                    activity?.showToast(status.statusMsg)
                }
                UploadProfileImageService.UploadServiceFactory.getUploadService().tryEmit(null)
            }
        }
    }
