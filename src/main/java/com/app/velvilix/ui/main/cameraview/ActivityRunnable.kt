package com.app.velvilix.ui.main.cameraview

/** A deferred step of the camera screen by [type]: 1 binds the camera once the preview is laid out. */
class ActivityRunnable(
    private val activity: CameraViewActivity,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            1 -> if (!activity.isFinishing) activity.bindCamera(CameraViewActivity.CaptureType.DEFAULT)
        }
    }
}
