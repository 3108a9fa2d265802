/*
 * Builds MediaStore output options for recording a video from CameraViewActivity, with a display
 * name taken from the current day, an MP4 MIME type and a size cap.
 */
package com.app.velvilix.ui.main.cameraview

import android.content.ContentValues
import android.os.Build
import android.provider.MediaStore
import com.app.velvilix.base.BaseViewModel2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.camera.video.MediaStoreOutputOptions

class CameraViewActivityViewModel : BaseViewModel2<Unit>() {
    companion object {
        fun createVideoOutputOptions(activity: CameraViewActivity): MediaStoreOutputOptions {
            // The name is an underscore followed by year, month and day digits, so recordings made
            // on the same day share one display name.
            val name = SimpleDateFormat("_yyyyMMdd", Locale.ENGLISH).format(Calendar.getInstance().time)
            val content =
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                    // RELATIVE_PATH exists only from Android Q, so older versions skip it and keep
                    // the default location.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        put(MediaStore.Video.Media.RELATIVE_PATH, "Movies")
                }

            // Writes into the external video collection and caps each file at 50000000 bytes.
            return MediaStoreOutputOptions.Builder(
                activity.contentResolver,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            ).setContentValues(content).setFileSizeLimit(50000000L)
                .build()
        }
    }
}
