package app.camera.listeners

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.core.util.Preconditions
import com.app.velvilix.base.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CameraViewModel : BaseViewModel<Unit>() {




    companion object {
        /** Builds MediaStore output options for a recorded video in "Movies", limited to 50,000,000 bytes. */
        @JvmStatic
        fun createVideoOutputOptions(context: Context): V.t_2 {
            // English locale keeps the date digits ASCII whatever the device locale is.
            val locale = Locale.ENGLISH
            // The name has no time of day, so recordings made on the same day share one display
            // name.
            val name = SimpleDateFormat("_yyyyMMdd", locale).format(Calendar.getInstance().time)
            val values = ContentValues()
            values.put("_display_name", name)
            values.put("mime_type", "video/mp4")
            // The relative_path column exists only from API 29. Older versions skip it and use the
            // default location.
            if (Build.VERSION.SDK_INT >= 29) {
                values.put("relative_path", "Movies")
            }
            val contentResolver = context.contentResolver
            val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val builder = V.g_2.a_2()
            builder.a(0L)
            builder.b = 0L
            Preconditions.checkNotNull(contentResolver, "Content resolver can't be null.")
            Preconditions.checkNotNull(uri, "Collection Uri can't be null.")
            builder.c = contentResolver
            builder.d = uri
            if (V.t_2.c == null) {
                throw NullPointerException("Null contentValues")
            }
            builder.e = values
            builder.a(50000000L)
            // Each unset property appends its name to the message. A missing contentResolver, for
            // example, gives "Missing required properties: contentResolver" and the build stops
            // with IllegalStateException.
            var missing: String = if (builder.a == null) {
                " fileSizeLimit"
            } else {
                ""
            }
            if (builder.b == null) {
                missing = missing + " durationLimitMillis"
            }
            if (builder.c == null) {
                missing = androidx.camera.core.impl.k_2.a(missing, " contentResolver")
            }
            if (builder.d == null) {
                missing = androidx.camera.core.impl.k_2.a(missing, " collectionUri")
            }
            if (builder.e == null) {
                missing = androidx.camera.core.impl.k_2.a(missing, " contentValues")
            }
            if (!missing.isEmpty()) {
                throw IllegalStateException("Missing required properties:" + missing)
            }
            val options = V.g_2(builder.a, builder.b, builder.c, builder.d, builder.e)
            return V.t_2(options)
        }
    }
}
