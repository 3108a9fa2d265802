/*
 * Turns string events from the fragment's profileSettingsViewModel into picture actions on the
 * group edit screen. run collects pendingEvents and hands each value to ActionCollector, which
 * handles values one at a time in the order they are emitted. "DELETE" asks for confirmation
 * before the photo is removed, and "GALLERY" opens the image-only media picker. Any other non-null
 * value opens the camera unless a call is in progress, and null values are ignored. run is a
 * suspend function and stays suspended while the collection runs, so it must be started from a
 * coroutine whose lifetime matches the screen.
 */
package groupinfo.edit.presenter

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import com.google.android.material.snackbar.Snackbar
import com.app.velvilix.databinding.FragmentEditGroupInfoBinding
import kotlinx.coroutines.flow.FlowCollector
import app.call.bridge.AvatarImages
import app.call.bridge.CaptureMode
import app.call.bridge.FeatureFlags

class CollectActionsLambda(
    private val fragment: GroupInfoEditFragment,
) {
    suspend fun run() {
        val pendingEvents = fragment.profileSettingsViewModel.pendingEvents
        pendingEvents.collect(ActionCollector(fragment))
    }

    class ActionCollector(
        private val fragment: GroupInfoEditFragment,
    ) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            val eventName = value
            if (eventName != null) {
                if (eventName == "DELETE") {
                    val groupInfoFragment = fragment
                    // When FeatureFlags.isDEB() is false, the user gets only a no-network alert
                    // and no confirmation dialog is shown.
                    if (!FeatureFlags.isDEB()) {
                        val string = groupInfoFragment.getString(R.string.no_network)
                        groupInfoFragment.showAlertWithDefaults(R.string.sorry, message = string)
                    } else if (!groupInfoFragment.requireActivity().isFinishing && !groupInfoFragment.requireActivity().isDestroyed) {
                        with(groupInfoFragment) {
                            val manager = dialogManager
                            val context = requireContext()

                            // isFromChannel picks between the channel and group wording for both
                            // the title and the message.
                            val title = resourceHelper.getString(if (!isFromChannel) R.string.delete_this_group_profile_photo else R.string.delete_this_profile_photo)
                            val message = resourceHelper.getString(if (!isFromChannel) R.string.group_profile_picture_description else R.string.profile_picture_description)

                            // Nothing is deleted here; deletion happens only in
                            // RemoveImageDialogListener's positive-button handler, so dismissing
                            // or cancelling leaves the photo in place.
                            manager.showConfirmationDialog(
                                context,
                                title,
                                message,
                                resourceHelper.getString(R.string.delete),
                                listener = RemoveImageDialogListener(groupInfoFragment)
                            )
                        }
                    }
                } else if (eventName == "GALLERY") {
                    val launcher = fragment.pickMediaLauncher
                    // ImageOnly limits the picker to images; the result goes to whatever callback
                    // pickMediaLauncher was registered with.
                    val singleType = ActivityResultContracts.PickVisualMedia.ImageOnly

                    val mediaPickRequest = PickVisualMediaRequest(singleType)

                    launcher.launch(mediaPickRequest)
                } else {
                    // Every value other than "DELETE" and "GALLERY" lands here and opens the
                    // camera, not just one named event.
                    val app = VelvilixApp.getInstance()

                    // While the app reports an active call, the camera is not opened and a short
                    // snackbar explains why.
                    if (!app.isInCall()) {
                        val activity = fragment.requireActivity()

                        AvatarImages.openCameraForItem(fragment, activity, fragment.takePictureLauncher, CaptureMode.CAMERA)
                    } else {
                        val message = fragment.getString(R.string.cannot_delete_media_while_recording_call_text)
                        val viewDataBinding = fragment.viewDataBinding as FragmentEditGroupInfoBinding?
                        if (null != viewDataBinding) {
                            Snackbar.make(viewDataBinding.root, message, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
