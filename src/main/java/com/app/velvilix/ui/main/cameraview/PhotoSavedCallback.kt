package com.app.velvilix.ui.main.cameraview

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.log.Logger2
import com.app.velvilix.conversation.main.ui.util.Attachment
import java.io.File

/**
 * The end of a photo capture (it runs on the capture executor): the saved file opens in the media
 * editor on the main thread.
 */
class PhotoSavedCallback(
    private val activity: CameraViewActivity,
    private val file: File
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        val uri = outputFileResults.savedUri ?: Uri.fromFile(file)
        activity.runOnUiThread { activity.openMediaEditor(uri, Attachment.Type.IMAGE) }
    }

    override fun onError(exception: ImageCaptureException) {
        Logger2.error("CameraViewActivity", "photo capture failed: ${exception.message}")
    }
}
