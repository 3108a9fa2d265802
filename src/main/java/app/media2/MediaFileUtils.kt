package app.media2

import android.app.Application
import android.net.Uri
import android.os.Build
import android.os.Environment
import java.io.File

object MediaFileUtils {

    /**
     * Only the suffix is checked, case-insensitively, so "PHOTO.JPG" matches and the file is never
     * opened.
     */
    fun isImageFile(path: String): Boolean {
        val imageExtensions = arrayOf(
            ".jpg",
            ".png",
            ".jpeg",
            ".bmp",
            ".webp",
            ".heic",
            ".heif",
            ".apng"
        )

        return imageExtensions.any {
            File(path).absolutePath.endsWith(it, ignoreCase = true)
        }
    }

    /**
     * This matches the suffix only, so a renamed non-raw file still returns true.
     */
    fun isRawFile(path: String): Boolean {
        val rawExtensions = arrayOf(
            ".dng",
            ".orf",
            ".nef",
            ".arw",
            ".rw2",
            ".cr2",
            ".cr3",
        )

        return rawExtensions.any {
            File(path).absolutePath.endsWith(it, ignoreCase = true)
        }
    }

    /**
     * The check is suffix-only like the others; ".3gpp" and ".3gp" are listed separately.
     */
    fun isVideoFile(path: String): Boolean {
        val videoExtensions = arrayOf(
            ".mp4",
            ".mkv",
            ".webm",
            ".avi",
            ".3gp",
            ".mov",
            ".m4v",
            ".3gpp"
        )

        return videoExtensions.any {
            File(path).absolutePath.endsWith(it, ignoreCase = true)
        }
    }

    /**
     * Copies a file from content URI to the sent files directory
     * @param application Application used to resolve the content URI
     * @param sourceUri Source content URI
     * @param filename Filename for the saved file
     * @param mimeType MIME type of the file
     * @return Destination file if it already exists or the copy succeeded, null otherwise
     */
    fun copyUriToSentFile(
        application: Application,
        sourceUri: Uri,
        filename: String,
        mimeType: String?
    ): File? {
        // From Q onward files go into an extra "Media" subfolder under the app's media directory.
        val mediaDirPath =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "${Environment.getExternalStorageDirectory().absolutePath}/Android/media/${application.packageName}/Media"
            else "${Environment.getExternalStorageDirectory().absolutePath}/Android/media/${application.packageName}"

        // A null or unmatched MIME type falls back to the generic files folder.
        val destinationFile = when {
            mimeType?.startsWith("image", ignoreCase = true) == true -> {
                File(mediaDirPath, "Nuvio Images/.sent")
            }

            mimeType?.startsWith("video", ignoreCase = true) == true -> {
                File(mediaDirPath, "Nuvio Videos/.sent")
            }

            else -> {
                File(mediaDirPath, "Nuvio Files/.sent")
            }
        }.apply {
            // The mkdirs result is ignored; if it fails, the copy below throws and the method
            // returns null.
            if (!exists()) {
                mkdirs()
            }
        }.let { dir ->
            File(dir, filename)
        }

        // An existing non-empty file is reused without comparing its content, so a same-named
        // different source is not copied.
        if (destinationFile.exists() && destinationFile.length() > 0L) {
            return destinationFile
        }

        return try {
            // If openInputStream returns null, nothing is written and null is returned.
            application.contentResolver.openInputStream(sourceUri)?.use { inputStream ->
                destinationFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream, bufferSize = 8 * 1024)
                }
            } ?: return null
            destinationFile
        } catch (e: Exception) {
            // Any failure is logged and reported as null; a partly written file is removed.
            e.printStackTrace()
            destinationFile.delete()
            null
        }
    }
}
