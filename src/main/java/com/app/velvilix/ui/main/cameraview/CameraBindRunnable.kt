package com.app.velvilix.ui.main.cameraview

import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import app.log.Logger2

/**
 * Binds the preview and the capture use cases of [captureType] to the activity's lifecycle on the
 * selected camera (DEFAULT binds both photo and video), then sets up the preview's gestures.
 */
class CameraBindRunnable(
    private val cameraProvider: ProcessCameraProvider,
    private val captureType: CameraViewActivity.CaptureType,
    private val activity: CameraViewActivity,
    private val preview: Preview
) : Runnable {
    override fun run() {
        val useCases = mutableListOf<UseCase>(preview)
        if (captureType != CameraViewActivity.CaptureType.VIDEO) activity.imageCapture?.let { useCases.add(it) }
        if (captureType != CameraViewActivity.CaptureType.IMAGE) activity.videoCapture?.let { useCases.add(it) }
        try {
            cameraProvider.unbindAll()
            val camera = cameraProvider.bindToLifecycle(activity, activity.cameraSelector, *useCases.toTypedArray())
            activity.setupGestures(camera.cameraControl)
        } catch (e: Exception) {
            Logger2.error("CameraViewActivity", "camera binding failed: ${e.message}")
        }
    }
}
