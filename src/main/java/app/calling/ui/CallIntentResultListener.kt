package app.calling.ui

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.call.bridge.ServiceUtil
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import com.app.velvilix.ui.calling.audio.AudioCallFragment

/**
 * Receives the screen-capture permission result and starts screen sharing with the returned
 * intent. The intent is first stored on the fragment as pendingScreenShareIntent. On Android Q and
 * later a screen share service is started through ServiceUtil; on older versions the fragment
 * starts sharing directly.
 */
class CallIntentResultListener(private val fragment: AudioCallFragment):ActivityResultCallback<ActivityResult>{

    override fun onActivityResult(result: ActivityResult) {

        val activityResult = result as ActivityResult
        if (fragment.context != null && activityResult.resultCode != Activity.RESULT_OK) {
            return
        }

        // If the result carries no data intent, nothing is stored or started.
        activityResult.data?.let { it ->
            fragment.pendingScreenShareIntent = it

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                /* start the screen share service */
                fragment.context?.apply {
                    // The fragment's context is cast to Hilt's FragmentContextWrapper, and the
                    // cast throws if the context is of any other type.
                    ServiceUtil.startScreenShareService(this as FragmentContextWrapper)
                }
            } else {
                fragment.startScreenShare(it)
            }
        }

    }

}
