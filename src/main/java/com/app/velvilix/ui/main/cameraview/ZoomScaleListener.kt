package com.app.velvilix.ui.main.cameraview

import android.view.ScaleGestureDetector
import androidx.camera.core.CameraControl

/** Pinch zoom on the preview: the zoom ratio follows the pinch, never below 1x. */
class ZoomScaleListener(
    private val cameraControl: CameraControl
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    private var zoomRatio = 1.0f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        zoomRatio = (zoomRatio * detector.scaleFactor).coerceAtLeast(1.0f)
        // The camera clamps the ratio to what it supports; a ratio past its range fails the
        // returned future and leaves the zoom where it was.
        cameraControl.setZoomRatio(zoomRatio)
        return true
    }
}
