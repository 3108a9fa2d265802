package com.app.velvilix.base

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.call.bridge.AvatarImages
import app.call.bridge.CaptureMode
import com.app.velvilix.R
import kotlinx.coroutines.flow.FlowCollector

class ObserveSourceCoroutine(private val fragment: BaseCreateChannelOrGroupFragment) {

    /**
     * Suspends for as long as pendingEvents keeps emitting, so it must be launched in a scope that
     * ends with the view.
     */
    suspend fun observeSource() {
        fragment.profileSettingsViewModel.pendingEvents.collect(SourceSelectionCollector(fragment))
    }

    class SourceSelectionCollector(private val fragment: BaseCreateChannelOrGroupFragment) :
        FlowCollector<String?> {

        override suspend fun emit(value: String?) {

            // Only "GALLERY" and "AVATAR" are matched; every other value, including an empty
            // string, opens the camera.
            when {
                value == "GALLERY" -> {
                    // Image-only picker, so videos cannot be picked.
                    fragment.galleryLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }

                value == "AVATAR" -> {
                    fragment.findNavController().navigate(R.id.avatar_picker_destination, null, null, null)
                }

                else -> {
                    AvatarImages.openCameraForItem(
                        fragment, fragment.requireActivity(),
                        fragment.photoLauncher, CaptureMode.CAMERA
                    )
                }
            }
        }
    }
}
