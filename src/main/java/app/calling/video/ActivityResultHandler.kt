/*
 * Handles the result of a launched activity for the video call fragment. On success it stores the
 * returned intent on the fragment and starts screen sharing; otherwise it rebuilds the call view
 * when the call is not connected. On Android Q and later, sharing starts through ServiceUtil with
 * the fragment's context; on older versions the fragment starts it directly with the intent.
 */
package app.calling.video

import android.app.Activity.RESULT_OK
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.call.bridge.ServiceUtil
import app.ui.binding.CallScreenBinding
import com.app.velvilix.ui.calling.video.VideoCallFragment
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

class ActivityResultHandler(
    private val fragment: VideoCallFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The success branch also runs when the fragment has no context, and then on Q and later
        // the service start is skipped because the context is null.
        if (fragment.context == null || result.resultCode == RESULT_OK){
            val intent = result.data
            intent?.let { 
                                fragment.pendingScreenShareIntent = it
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    fragment.context?.let { context ->
                                        ServiceUtil.startScreenShareService(
                                            context as FragmentContextWrapper
                                        )
                                    }
                                }else{
                                    fragment.startScreenShare(it)
                                }
                            }
        }else{
            (fragment.viewDataBinding as CallScreenBinding).let {
                                if (!fragment.callViewModel.isConnected){
                                    fragment.setupCallView()
                                }
                            }
        }
    }
}
