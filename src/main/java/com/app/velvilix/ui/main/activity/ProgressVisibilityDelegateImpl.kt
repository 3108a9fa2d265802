/*
 * Shows or hides a loading dialog for an activity on request, and dismisses it when this object
 * observes a lifecycle that is destroyed. One helper is kept between calls, so repeated show
 * requests reuse it until a GONE request or onDestroy drops it.
 */
package com.app.velvilix.ui.main.activity

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.app.velvilix.R
import app.call.bridge.LoadingDialogHelper

class ProgressVisibilityDelegateImpl : ProgressVisibilityListener, DefaultLifecycleObserver {

    var progressHelper: LoadingDialogHelper? = null

    override fun setProgressVisibility(visibility: Int, activity: FragmentActivity, message: String) {
        // Lazy init
        if (progressHelper == null) {
            progressHelper = LoadingDialogHelper()
        }

        if (visibility == View.GONE) {
            progressHelper?.dialog?.dismiss()
            // Clearing the field means the next visible request builds a fresh helper.
            progressHelper = null
        } else {
            // A blank message, whether empty or only whitespace, falls back to the please-wait
            // string resource.
            val msg = if (message.isBlank()) activity.resources?.getString(R.string.please_wait) else message
            progressHelper?.showLoading(activity, msg)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        progressHelper?.dialog?.dismiss()
        progressHelper = null
    }
}
