/*
 * Receives the result of a multiple-permission request and, when every permission is granted,
 * starts an audio or video call on the owning fragment for the given room, display name and
 * avatar. Rationale prompts are passed over by continuing the request at once, and a null report
 * is ignored.
 */
package com.app.velvilix.base

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class CallPermissionListener(
    private val callType: String,
    private val fragment: BaseFragment,
    private val roomId: String,
    private val displayName: String,
    private val avatarUrl: String
) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        token?.continuePermissionRequest()
    }

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        if (report == null) return
        if (report.areAllPermissionsGranted()) {
            // Any callType other than "audio" or "video" starts nothing, even when all permissions
            // are granted.
            if (callType == "audio") {
                fragment.startBaseAudioCall(
                    roomId,
                    displayName,
                    avatarUrl
                )
            } else if (callType == "video") {
                fragment.startBaseVideoCall(
                    roomId,
                    displayName,
                    avatarUrl
                )
            }
        } else {
            // Denials escalate across requests through the fragment's shared flag: the first
            // permanent denial only sets callPermissionsDeniedPermanently, and a later one shows
            // the settings dialog. Denials that are not permanent do nothing.
            if (report.isAnyPermissionPermanentlyDenied) {
                if (fragment.callPermissionsDeniedPermanently) {
                    fragment.showPermissionSettingsDialog()
                } else {
                    fragment.callPermissionsDeniedPermanently = true
                }
            }
        }

    }
}
