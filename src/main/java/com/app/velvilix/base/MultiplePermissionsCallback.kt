/*
 * Handles the result of a Dexter multi-permission request made before starting a call. When every
 * permission is granted, it posts a PauseAudioPlayerEvent on the default EventBus and then starts
 * a Jitsi, audio or video call on the fragment. When a permission is permanently denied, a flag
 * kept on the fragment decides whether to show the settings dialog.
 */
package com.app.velvilix.base

import com.app.velvilix.conversation.main.calling.event.PauseAudioPlayerEvent
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import org.greenrobot.eventbus.EventBus

class MultiplePermissionsCallback constructor(
    private val isJitsi: Boolean,
    private val fragment: NewBaseFragment,
    private val call_type : String,
    private val docjid: String,
    private val classname: String,
    private val createdBy: String,
    private val callConverKey: String
) :
    MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report does nothing. So does a denial in which no permission is permanently
        // denied.
        if (report != null) {
            if (report.areAllPermissionsGranted()) {
                EventBus.getDefault().post(PauseAudioPlayerEvent())
                // isJitsi takes precedence over call_type. For a non-Jitsi call_type other than
                // "audio" or "video", no call starts, although the pause event has already been
                // posted.
                if (isJitsi) {
                    fragment.startJitsiCall(call_type, docjid, classname, createdBy)
                } else if (call_type == "audio") {
                    fragment.startBaseAudioCall(docjid, classname, callConverKey)
                } else if (call_type == "video") {
                    fragment.startBaseVideoCall(docjid, classname, callConverKey)
                }
            } else if (report.isAnyPermissionPermanentlyDenied) {
                // The first permanent denial only sets the flag, and a later one opens the
                // settings dialog. Nothing here resets the flag.
                if (fragment.callPermissionsDeniedPermanently) {
                    fragment.showPermissionSettingsDialog()
                } else {
                    fragment.callPermissionsDeniedPermanently = true
                }
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        p0: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Lets the request go on without showing any rationale.
        token?.continuePermissionRequest()
    }
}
