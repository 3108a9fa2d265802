/*
 * Supplies, through a static factory, the MediaStore destination for a video recording: a
 * date-stamped MP4 entry in the shared video collection. The factory needs only a Context, so
 * callers can use it without a view model instance.
 */
package app.camera.listeners

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.camera.video.MediaStoreOutputOptions
import com.app.velvilix.base.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CameraViewModel : BaseViewModel<Unit>() {




    companion object {
        /** Builds MediaStore output options for a recorded video in "Movies", limited to 50,000,000 bytes. */
        @JvmStatic
        fun createVideoOutputOptions(context: Context): MediaStoreOutputOptions {
            val locale = Locale.ENGLISH
            // The name holds only the day (pattern _yyyyMMdd), so every recording made on one day
            // gets the same display name; Locale.ENGLISH keeps the digits ASCII whatever the
            // device locale.
            val name = SimpleDateFormat("_yyyyMMdd", locale).format(Calendar.getInstance().time)
            val values = ContentValues()
            values.put("_display_name", name)
            values.put("mime_type", "video/mp4")
            // The relative_path column exists only from Android Q (API 29), so older releases get
            // no folder value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put("relative_path", "Movies")
            }
            val contentResolver = context.contentResolver
            val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            // The builder rejects a null resolver or collection; the size limit is 50,000,000 bytes.
            return MediaStoreOutputOptions.Builder(contentResolver, uri)
                .setContentValues(values)
                .setFileSizeLimit(50000000L)
                .build()
        }
    }
}
