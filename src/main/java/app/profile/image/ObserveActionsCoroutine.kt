/*
 * Turns the action strings emitted by the profile view model into screen actions: the gallery
 * picker, a removal confirmation dialog, navigation to the avatar screen, or the camera.
 * Collecting a shared flow never completes, so this function suspends until the calling coroutine
 * is cancelled. The dialog's confirm button is handled by DeleteAvatarDialogListener, which
 * performs the deletion.
 */
package app.profile.image

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.call.bridge.AvatarImages
import app.call.bridge.CaptureMode
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment

/** Reacts to the image action events of the view model; unknown events open the camera. */
suspend fun ProfileSettingsFragment.observeActionsCoroutine() {
            profileViewModel().pendingEvents.collect { event ->
            event?.let {
                when (it) {
                    "GALLERY" -> pickImageLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                    "DELETE" -> {
                        // The dialog opens only while the activity is neither finishing nor
                        // destroyed, so no dialog is attached to a closing window. A "DELETE"
                        // event that arrives during teardown is dropped.
                        if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                            dialogManager.showDialog(
                                requireContext(),
                                resourceHelper.getString(R.string.profile_pic_remove_title),
                                resourceHelper.getString(R.string.profile_pic_remove_msg),
                                resourceHelper.getString(R.string.profile_pic_remove_yes_caps),
                                listener = DeleteAvatarDialogListener(this@observeActionsCoroutine)
                            )
                        }
                    }
                    "AVATAR" -> findNavController().navigate(R.id.action_openAvatar, null, null, null)
                    else -> AvatarImages.openCameraForItem(
                        this@observeActionsCoroutine,
                        requireActivity(),
                        cameraLauncher,
                        item = CaptureMode.CAMERA,
                    )
                }
            }
        }
}
