package app.calling.video

import app.call.bridge.MirrorUpdateTask
import com.app.velvilix.conversation.main.calling.CallSession
import com.app.velvilix.conversation.main.calling.interfaces.CameraSwitchListener
import com.app.velvilix.ui.calling.video.VideoCallFragment
import app.util4.simpleTagName
import app.log.Logger2 as Logger

class CameraSwitchHandler(val callSession: CallSession, val fragment: VideoCallFragment) : CameraSwitchListener {

        override fun switchDone(isFront: Boolean) {
            // isBackCamera is the inverse of isFront, and the preview is mirrored only for the
            // front camera.
            callSession.isBackCamera = !isFront
            fragment.viewDataBinding.surfaceView.setMirror(isFront)
            fragment.viewDataBinding.switchCameraButton.let {
                // The mirror change on the switch-camera button is posted to the UI thread because
                // this callback may arrive on another thread.
                it.post(MirrorUpdateTask(it, isFront))
            }
        }
        override fun onError(errorMessage: String) {
            Logger.error(simpleTagName(this), "cameraSwitch Error ${errorMessage ?: ""}")
        }
    }
