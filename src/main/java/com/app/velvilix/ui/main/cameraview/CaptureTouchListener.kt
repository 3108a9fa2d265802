package com.app.velvilix.ui.main.cameraview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Hands the capture button's touches to its gestures; lifting the finger ends a running video. */
class CaptureTouchListener(
    private val activity: CameraViewActivity
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        activity.gestureDetector.onTouchEvent(event)
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) &&
            activity.isRecordingActive
        ) {
            activity.stopRecording()
        }
        return true
    }
}
