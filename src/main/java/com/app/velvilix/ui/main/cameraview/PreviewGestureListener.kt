package com.app.velvilix.ui.main.cameraview

import android.view.GestureDetector
import android.view.MotionEvent

/** A double tap on the preview switches between the back and the front camera. */
class PreviewGestureListener(
    private val activity: CameraViewActivity
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        activity.switchCamera()
        return true
    }
}
