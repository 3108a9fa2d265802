package com.app.velvilix.ui.indepedent.gifview

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.ui.mediaview.editor.MediaEditorCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a GIPHY GIF for the media editor into the app's cache and reports progress, completion
 * or failure to the [MediaEditorCallbacks] navigator.
 */
class GifViewFragmentViewModel : BaseViewModel<MediaEditorCallbacks>() {

    /** The GIF's address, as handed to the editor in its "GIPHY" extra. */
    var url: String = ""

    /** Path of the downloaded file; empty until a download completed. */
    var filePath: String = ""
        private set

    /**
     * Starts the download of [url]; without a [context] (no running service) it fails at once.
     */
    fun load(context: Context?, url: String) {
        if (context == null) {
            navigator?.onDownloadFailed()
            return
        }
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) { download(context, url) }
            if (file != null) {
                filePath = file.absolutePath
                navigator?.onDownloadCompleted()
            } else {
                navigator?.onDownloadFailed()
            }
        }
    }

    /** Null when the server does not answer 200 or the transfer breaks off. */
    private suspend fun download(context: Context, url: String): File? {
        val file = File(File(context.cacheDir, "gif"), "${url.hashCode().toUInt()}.gif")
        return try {
            file.parentFile?.mkdirs()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
                val length = connection.contentLengthLong
                var copied = 0L
                var lastPercent = -1
                connection.inputStream.use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            copied += read
                            // Progress is only known when the server sent the length.
                            if (length > 0) {
                                val percent = (copied * 100 / length).toInt()
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    withContext(Dispatchers.Main) { navigator?.onDownloadProgress(percent) }
                                }
                            }
                        }
                    }
                }
            } finally {
                connection.disconnect()
            }
            file.takeIf { it.length() > 0 }
        } catch (e: Exception) {
            file.delete()
            null
        }
    }
}
