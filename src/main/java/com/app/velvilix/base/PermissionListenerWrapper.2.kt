package com.app.velvilix.base

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Passes grant and rationale events to the given listener, but handles denial itself.
 */
class PermissionListenerWrapper constructor(
    private val listener: PermissionListener?,
    private val newBaseFragment: NewBaseFragment
) :
    PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        listener?.onPermissionGranted(response)
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        if (response != null) {
            // The first permanent denial only sets the flag. A later one opens the settings
            // dialog, because the system prompt will no longer appear.
            if (response.isPermanentlyDenied) {
                if (newBaseFragment.callPermissionsDeniedPermanently) {
                    newBaseFragment.showPermissionSettingsDialog()
                } else {
                    newBaseFragment.callPermissionsDeniedPermanently = true
                }
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest?,
        token: PermissionToken?
    ) {
        listener?.onPermissionRationaleShouldBeShown(permission, token)
        // Continues the request after the rationale so the system prompt is still shown.
        token?.continuePermissionRequest()
    }
}
