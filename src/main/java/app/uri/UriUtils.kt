/*
 * Converts a file-scheme Uri into a File that points at the Uri's path.
 */
package app.uri

import android.content.ContentResolver
import android.net.Uri
import java.io.File

object UriUtils {

    @JvmStatic
    fun uriToFile(fileUri: Uri): File {
        // Any other scheme, including content, is rejected with IllegalArgumentException. A Uri
        // without a path is rejected the same way.
        if (fileUri.scheme != ContentResolver.SCHEME_FILE) {
            throw IllegalArgumentException("Uri lacks 'file' scheme: $fileUri")
        }

        val path = fileUri.path ?: throw IllegalArgumentException("Uri path is null: $fileUri")
        return File(path)
    }
}
