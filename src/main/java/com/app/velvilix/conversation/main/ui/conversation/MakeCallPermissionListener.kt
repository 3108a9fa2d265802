/*
 * Handles the result of the multi-permission request made before a call. When every permission is
 * granted, it pauses the audio player through EventBus and starts a conference, audio or video
 * call on the fragment. If any permission is permanently denied, it opens the settings dialog
 * instead.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.call.bridge.PermissionSettings
import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import org.greenrobot.eventbus.EventBus

class MakeCallPermissionListener(
    private val conversation: Conversation?,
    private val isFromDialog: Boolean,
    private val fragment: NewConversationFragment,
    private val callType: Int,
    private val userJid: String,
) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest>,
        permissionToken: PermissionToken,
    ) {
        // No rationale is shown
        permissionToken.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // The pause is posted before any branch runs, so it is sent even when no call starts
            // below.
            EventBus.getDefault().post(PauseAudioPlayerEvent())
            // A group-mode conversation that is not opened from a dialog always takes the
            // conference path, whatever callType is. Otherwise callType 1 starts an audio call, 2
            // starts a video call, and any other value starts nothing.
            if ((conversation != null && (conversation.mode == Conversation.MODE_MULTI
                        && !isFromDialog))
            ) {
                fragment.initiateConferenceCall(callType)
            } else if (callType == 1) {
                fragment.startAudioCall(userJid, conversation)
            } else if (callType == 2) {
                fragment.startVideoCall(userJid, conversation)
            }
        } else if (report.isAnyPermissionPermanentlyDenied) {
            PermissionSettings.showSettingsDialog(fragment.requireActivity(), null)
        }
    }

}
