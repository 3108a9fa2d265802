/*
 * Shows and hides one loading dialog for a screen, keeping a single LoadingDialogHelper in
 * progressDialog while the dialog is up. setProgressVisibility creates the helper on demand,
 * dismisses and drops it on View.GONE, and otherwise shows it. onDestroy dismisses and clears it
 * when the lifecycle ends, and setOutState records whether it is up.
 */
package app.chat.tasks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.call.bridge.LoadingDialogHelper
import com.app.velvilix.R
import com.app.velvilix.ui.main.activity.ProgressVisibilityListener

class ProgressDialogController : ProgressVisibilityListener, DefaultLifecycleObserver {

    var progressDialog: LoadingDialogHelper? = null

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        this.progressDialog?.dialog?.dismiss()
        this.progressDialog = null
    }

    /** Saves whether the loading dialog is up, with the host screen's state. */
    fun setOutState(outState: Bundle) {
        outState.putBoolean("progress_dialog_visible", progressDialog != null)
    }

    override fun setProgressVisibility(visibility: Int, fragmentActivity: FragmentActivity, message: String) {
        if (progressDialog == null) {
            // A GONE call with no helper still creates one here, then dismisses and drops it
            // straight away.
            progressDialog = LoadingDialogHelper(null)
        }

        progressDialog?.let { dialog ->
            if (visibility == View.GONE) {
                dialog.dialog?.dismiss()
                progressDialog = null
            } else {
                // Any visibility other than GONE shows the dialog. A blank message such as "  "
                // falls back to the default string resource.
                val finalMessage = if (message.isBlank()) {
                    fragmentActivity.resources?.getString(R.string.progress_dialog_default_message)
                } else {
                    message
                }
                dialog.showLoading(
                    fragmentActivity,
                    finalMessage
                )
            }
        }
    }
}
