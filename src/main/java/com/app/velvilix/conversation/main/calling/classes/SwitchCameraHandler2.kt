/*
 * Forwards camera-switch results from WebRTC's capturer to an optional CameraSwitchListener,
 * logging each error first. With a null listener, a finished switch has no effect and errors are
 * only logged.
 */
package com.app.velvilix.conversation.main.calling.classes

import app.util4.simpleTagName
import app.log.Logger2 as Logger
import com.app.velvilix.conversation.main.calling.interfaces.CameraSwitchListener

import org.webrtc.CameraVideoCapturer

class SwitchCameraHandler2(
    private val cameraSwitchListener: CameraSwitchListener?
): CameraVideoCapturer.CameraSwitchHandler {
    override fun onCameraSwitchDone(p0: Boolean) {
        cameraSwitchListener?.switchDone(p0)
    }

    override fun onCameraSwitchError(p0: String) {
        Logger.i(simpleTagName(),"camera switched Error " + p0)
        cameraSwitchListener?.onError(p0)
    }
}
