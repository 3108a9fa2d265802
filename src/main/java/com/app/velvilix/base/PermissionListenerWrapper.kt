package com.app.velvilix.base

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Forwards grant and rationale events to the optional listener, but handles denial itself.
 */
class PermissionListenerWrapper(
    private val listener: PermissionListener?,
    private val fragment: BaseFragment
) : PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
       listener?.onPermissionGranted(response)
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        // The first permanent denial is only recorded; the settings dialog opens on a later
        // permanent denial, since the system no longer shows a prompt.
        if (response != null && response.isPermanentlyDenied) {
            if (fragment.callPermissionsDeniedPermanently) {
                fragment.showPermissionSettingsDialog()
            } else {
                fragment.callPermissionsDeniedPermanently = true
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        request: PermissionRequest?,
        token: PermissionToken?
    ) {
        listener?.onPermissionRationaleShouldBeShown(request, token)
        // Continues the request even without a wrapped listener, so the system prompt is never
        // left pending.
        token?.continuePermissionRequest()
    }
}
