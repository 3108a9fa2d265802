package cameracore

import androidx.camera.core.Logger

/**
 * Capture-pipeline logging, through CameraX's logger (which applies its own level filter).
 */
object CaptureLogger {
    @JvmStatic
    fun logDebug(tag: String, message: String) {
        Logger.d(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable) {
        Logger.e(tag, message, throwable)
    }
}
