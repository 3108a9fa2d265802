package com.app.velvilix.ui.main.cameraview

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * The capture button: a tap takes a photo, a long press starts a video, which runs until the
 * finger is lifted ([CaptureTouchListener]). Chat-bot captures take photos only.
 */
class CaptureGestureListener(
    private val activity: CameraViewActivity
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (!activity.isRecordingActive) {
            CameraViewActivity.takePhoto(activity)
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        if (!activity.isChatBot) {
            activity.startRecording()
        }
    }
}
