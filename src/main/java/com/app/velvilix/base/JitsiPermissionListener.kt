/*
 * Handles the outcome of a multiple-permission request for a conference call. Once every
 * permission is granted, it starts the call through the fragment with the room name, member names
 * and member bodies. Rationale prompts continue the request immediately, and a null report is
 * ignored.
 */
package com.app.velvilix.base

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import app.conference.ConferenceMemberRequestBody

class JitsiPermissionListener(
    private val callType: String,
    private val fragment: BaseFragment<*>,
    private val roomName: String,
    private val memberNames: ArrayList<String>,
    private val members: ArrayList<ConferenceMemberRequestBody>,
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
            // callType is mapped to a numeric argument: "audio" passes 1 and "video" passes 2, and
            // any other value starts nothing.
            if (callType == "audio") {
                fragment.startBaseJitsiConferenceCall(
                    roomName,
                    1,
                    memberNames,
                    members
                )
            } else if (callType == "video") {
                fragment.startBaseJitsiConferenceCall(
                    roomName,
                    2,
                    memberNames,
                    members
                )
            }
        } else {
            // The first permanent denial only marks the fragment's
            // callPermissionsDeniedPermanently flag; a later one, finding the flag set, opens the
            // settings dialog. Denials that are not permanent are ignored.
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
