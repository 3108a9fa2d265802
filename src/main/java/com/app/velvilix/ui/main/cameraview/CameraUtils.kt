package com.app.velvilix.ui.main.cameraview

import android.content.pm.PackageManager
import com.app.velvilix.VelvilixApp

object CameraUtils {
    /** Whether the device has any camera to take a photo with. */
    fun isCameraAvailable(): Boolean =
        VelvilixApp.getInstance().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
