package com.app.velvilix.conversation.main.http

import android.net.Uri
import app.attachment2.AttachmentListener
import app.log.Logger2
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.Transferable
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Downloads the files that messages carry (their file url) into the app's media folder, and the
 * GIFs picked in the attachment sheet.
 */
class HttpConnectionManager(private val receivedMessageManager: ReceivedMessageManager) {

    /** Files up to this many bytes are downloaded as they arrive (the "auto_accept_file_size" setting). */
    val autoAcceptFileSize: Long
        get() = receivedMessageManager.preferenceManager.getLongOr(DEFAULT_AUTO_ACCEPT_FILE_SIZE, "auto_accept_file_size")

    /** True when the account is online, so a download can reach the file server. */
    fun checkConnection(): Boolean = AccountUtils.getAccountOrNull()?.status == Account.State.ONLINE

    @JvmOverloads
    fun createNewDownloadConnection(message: Message?, interactive: Boolean = false) {
        message ?: return
        if (message.transferable != null) return
        val connection = DownloadConnection(message, interactive)
        message.transferable = connection
        connection.start()
    }

    /** Downloads the GIF at [url] into the cache folder and hands its uri to [listener]. */
    fun createGifDownloadConnection(url: String?, listener: AttachmentListener) {
        if (url.isNullOrEmpty()) {
            listener.onCancelled()
            return
        }
        executor.execute {
            try {
                val file = File(VelvilixApp.appContext().cacheDir, "gif_" + url.hashCode() + ".gif")
                fetch(url, file)
                listener.onProgressChanged(100)
                listener.onUriSelected(Uri.fromFile(file))
            } catch (e: Exception) {
                Logger2.error(TAG, "gif download failed: ${e.message}")
                listener.onCancelled()
            }
        }
    }

    private fun fetch(url: String, target: File) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw HttpDownloadException(response.code, "download of $url failed")
            target.parentFile?.mkdirs()
            target.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
        }
    }

    /** The download of one message's file; on success the file path is stored with the message. */
    private inner class DownloadConnection(private val message: Message, private val interactive: Boolean) : Transferable {
        private var task: Future<*>? = null

        override fun start(): Boolean {
            val url = message.fileParams.url ?: return false
            task = executor.submit {
                try {
                    val relativePath = MEDIA_FOLDER + File.separator + (message.fileParams.filename ?: Uri.parse(url).lastPathSegment ?: message.uuid)
                    val file = receivedMessageManager.fileBackend.getFileForPath(relativePath)
                    fetch(url, file)
                    HttpDownloadRetry.reset()
                    // The path is stored whole, as for sent files: the player and the rows open it as it is.
                    message.relativeFilePath = file.absolutePath
                    message.setIsDownloadPending(209)
                    receivedMessageManager.fileBackend.updateFileParams(message)
                    message.transferable = null
                    receivedMessageManager.updateMessage(message, false)
                } catch (e: Exception) {
                    Logger2.error(TAG, "download of ${message.uuid} failed: ${e.message}")
                    message.transferable = null
                    if (interactive && HttpDownloadRetry.canRetry()) createNewDownloadConnection(message, true)
                }
            }
            return true
        }

        override fun cancel(notify: Boolean) {
            task?.cancel(true)
            message.transferable = null
            if (notify) receivedMessageManager.updateMessage(message, false)
        }
    }

    companion object {
        private const val TAG = "HttpConnectionManager"
        private const val MEDIA_FOLDER = "Received"
        private const val DEFAULT_AUTO_ACCEPT_FILE_SIZE = 512L * 1024
        private val client = OkHttpClient()
        private val executor = Executors.newFixedThreadPool(2)
    }
}
