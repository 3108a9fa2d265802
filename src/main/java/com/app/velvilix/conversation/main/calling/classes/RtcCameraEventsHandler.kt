/*
 * Handles camera events from WebRTC's camera capturer. Most events are only logged. A disconnect
 * also broadcasts call action 277 through CallUtils.
 */
package com.app.velvilix.conversation.main.calling.classes

import app.util4.simpleTagName
import app.log.Logger2 as Logger
import app.call.bridge.CallUtils

import org.webrtc.CameraVideoCapturer

class RtcCameraEventsHandler : CameraVideoCapturer.CameraEventsHandler {
    override fun onCameraError(s: String) {
        Logger.i(simpleTagName(), "onCameraError $s")
    }

    override fun onCameraDisconnected() {
        Logger.i(simpleTagName(), "onCameraDisconnected onCameraDisconnected")
        // A disconnect is the only camera event passed on to the call layer; errors, freezes and
        // closes are only logged.
        CallUtils.broadcastCallAction(277)
    }

    override fun onCameraFreezed(s: String) {
        Logger.i(simpleTagName(), "onCameraFreeze $s")
    }

    override fun onCameraOpening(s: String) {
        Logger.i(simpleTagName(), "onCameraOpening $s")
    }

    override fun onFirstFrameAvailable() {
        Logger.i(simpleTagName(), "onFirstFrameAvailable onFirstFrameAvailable")
    }

    override fun onCameraClosed() {
        Logger.i(simpleTagName(), "onCameraClosed onCameraClosed")
    }
}
