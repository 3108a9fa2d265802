package storage

import com.app.velvilix.VelvilixApp
import java.io.File

/**
 * Where the media editors write the files they produce (trimmed, remuxed, painted, cropped).
 */
object MediaPaths {
    @JvmStatic
    val outputDirectory: File
        get() = File(VelvilixApp.getInstance().filesDir, "edited").apply { mkdirs() }
}
