/*
 * Receives the result of a camera switch. On success it stores the camera call id and the camera
 * side in the call session, then mirrors the local preview and the switch button to match. On
 * failure it only logs the description.
 */
package app.calling.video

import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.interfaces.CameraSwitchListener
import com.app.velvilix.ui.calling.video.VideoCallFragment
import app.log.Logger2
import app.call.bridge.MirrorUpdateTask
import app.util4.simpleTagName

class CameraSwitchHandler2(val callSession: CallSession, val cameraCallId: String,
                           val videoFragment: VideoCallFragment) : CameraSwitchListener {
    override fun switchDone(isFront: Boolean) {
        callSession.currentCameraCallID = cameraCallId
        // The session keeps the back-camera flag, which is the inverse of isFront.
        callSession.isBackCamera = !isFront
        videoFragment.viewDataBinding.surfaceView.setMirror(isFront)
        // The switch-camera button is flipped through a task posted to the UI thread.
        val task: MirrorUpdateTask = MirrorUpdateTask(videoFragment.viewDataBinding.switchCameraButton, isFront)
        videoFragment.viewDataBinding.switchCameraButton.post(task)
    }

    override fun onError(description: String) {
        Logger2.error(this.simpleTagName(),
                "cameraSwitch Error " + (description ?: ""))
    }
}
