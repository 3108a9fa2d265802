/*
 * Wraps a single-permission listener for either fragment base type. Grants and rationale prompts
 * reach the wrapped listener, while permanent denials drive the fragment's settings-dialog flow.
 * The private constructor, reachable only through the two public ones, fixes which fragment field
 * is filled, so denial handling acts on just that one.
 */
package com.app.velvilix.base

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Forwards grant and rationale events to the optional listener, but handles denial itself.
 * Serves both BaseFragment and NewBaseFragment callers; exactly one of the two is set.
 */
class PermissionListenerWrapper private constructor(
    private val listener: PermissionListener?,
    private val fragment: BaseFragment<*>?,
    private val newBaseFragment: NewBaseFragment<*>?
) : PermissionListener {

    constructor(listener: PermissionListener?, fragment: BaseFragment<*>) : this(listener, fragment, null)

    constructor(listener: PermissionListener?, newBaseFragment: NewBaseFragment<*>) : this(listener, null, newBaseFragment)

    /**
     * With a null listener, grants are dropped without any action.
     */
    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
       listener?.onPermissionGranted(response)
    }

    /**
     * The wrapped listener never sees denials. A permanent denial escalates in two steps: the
     * first sets callPermissionsDeniedPermanently, and the next, with the flag already true, calls
     * showPermissionSettingsDialog. Null or non-permanent responses do nothing.
     */
    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        if (response != null && response.isPermanentlyDenied) {
            if (fragment != null) {
                if (fragment.callPermissionsDeniedPermanently) {
                    fragment.showPermissionSettingsDialog()
                } else {
                    fragment.callPermissionsDeniedPermanently = true
                }
            }
            if (newBaseFragment != null) {
                if (newBaseFragment.callPermissionsDeniedPermanently) {
                    newBaseFragment.showPermissionSettingsDialog()
                } else {
                    newBaseFragment.callPermissionsDeniedPermanently = true
                }
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        request: PermissionRequest?,
        token: PermissionToken?
    ) {
        listener?.onPermissionRationaleShouldBeShown(request, token)
        // The token is continued after forwarding, whatever the wrapped listener did, so the
        // request proceeds without waiting on that listener.
        token?.continuePermissionRequest()
    }
}
