/*
 * Answers a stored WebView geolocation prompt once the location permissions have been checked. It
 * allows or denies the stored origin and asks the WebView to retain that decision.
 */
package app.call.bridge

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class LocationPermissionListener(
    private val chromeClient: WebPermissionChromeClient
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report leaves the callback and origin stored and unanswered.
        report?.let {
            if (it.areAllPermissionsGranted()) {
                chromeClient.geoCallback?.invoke(chromeClient.geoOrigin, true, true)
            } else {
                chromeClient.geoCallback?.invoke(chromeClient.geoOrigin, false, true)
            }
            // Clearing both means a later report cannot answer the same prompt again.
            chromeClient.geoCallback = null
            chromeClient.geoOrigin = null
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
        // Goes straight on to the system request without showing a rationale.
        token?.continuePermissionRequest()
    }
}
