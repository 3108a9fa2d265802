package editprofile

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.call.bridge.CaptureMode
import app.call.bridge.AvatarImages
import com.app.velvilix.R
import com.app.velvilix.ui.registration.fragments.editprof.EditProfileFragment

/**
 * Suspends for as long as collection runs, turning each pending shared-view-model event into an
 * image source. GALLERY opens the image-only photo picker, and AVATAR navigates to the avatar
 * destination. Any other string, unknown ones included, opens the camera through
 * pickContentLauncher.
 */
suspend fun collectSourceSelection(fragment: EditProfileFragment): Unit =
    with(fragment) {
        sharedViewModel.pendingEvents.collect { event ->
            when (event) {
                "GALLERY" ->
                    pickMediaLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                    )
                "AVATAR" ->
                    findNavController().navigate(R.id.avatar)
                else -> AvatarImages.openCameraForItem(this, requireActivity(), pickContentLauncher, CaptureMode.CAMERA)
            }
        }
    }
