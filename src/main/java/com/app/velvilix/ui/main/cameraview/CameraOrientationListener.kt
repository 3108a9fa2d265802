package com.app.velvilix.ui.main.cameraview

import android.view.OrientationEventListener
import android.view.Surface

/** Keeps the captures upright: the target rotation follows how the device is held. */
class CameraOrientationListener(
    private val activity: CameraViewActivity
) : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        val rotation = when (orientation) {
            in 45 until 135 -> Surface.ROTATION_270
            in 135 until 225 -> Surface.ROTATION_180
            in 225 until 315 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }
        activity.imageCapture?.targetRotation = rotation
        activity.videoCapture?.targetRotation = rotation
    }
}
