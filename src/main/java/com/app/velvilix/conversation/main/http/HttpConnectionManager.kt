package com.app.velvilix.conversation.main.http

import android.net.Uri
import app.attachment2.AttachmentListener
import app.log.Logger2
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.Transferable
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.ui.conversation.filededuplication.FileDeduplicationApiService
import com.app.velvilix.conversation.main.utils.MimeUtils
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Downloads the files that messages carry (their file url) into the app's media folder, and the
 * GIFs picked in the attachment sheet; uploads the files of outgoing messages to the API server.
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

    /**
     * Uploads the file of the outgoing [message] (its relativeFilePath) to the API server; once it is there the
     * message carries the file's link and is sent ([ReceivedMessageManager.resendMessage]); a failed upload marks
     * it failed (3), which the chat shows with its retry button.
     */
    fun createNewUploadConnection(message: Message?) {
        message ?: return
        if (message.transferable != null) return
        val connection = UploadConnection(message)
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
                    // The file keeps the name (and so the type) its link gives it, in the received files' folder of
                    // its kind; the message keeps its full path, which the chat's rows open.
                    val name = File(message.fileParams.filename ?: Uri.parse(url).lastPathSegment ?: message.uuid).name
                        .takeUnless { it.isEmpty() || it == "." || it == ".." } ?: message.uuid
                    val folder = when (message.type) {
                        2, 58, 52, 203, 205 -> "Files"
                        51, 204 -> "Videos"
                        else -> "Images"
                    }
                    val file = File(FileBackend.getConversationsDirectory(VelvilixApp.appContext(), folder), name)
                    fetch(url, file)
                    HttpDownloadRetry.reset()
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

    /** The upload of one outgoing message's file; while it runs the message shows as transferring (204). */
    private inner class UploadConnection(private val message: Message) : Transferable {
        private var task: Future<*>? = null

        override fun start(): Boolean {
            val file = receivedMessageManager.fileBackend.getFile(message)
            message.fileTransferStatus = 204
            task = executor.submit {
                try {
                    val type = (message.mimeType ?: MimeUtils.guessMimeTypeFromExtension(MimeUtils.extractRelevantExtension(file.path)))
                    val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(type?.toMediaTypeOrNull()))
                    val api = VelvilixApp.instance.appComponent().retrofit.get().create(FileDeduplicationApiService::class.java)
                    val response = runBlocking { api.uploadFile(part) }
                    val link = response.body()?.result?.link?.takeIf { response.isSuccessful && it.isNotEmpty() }
                        ?: throw HttpDownloadException(response.code(), "upload of ${message.uuid} failed")
                    message.fileParams.url = link
                    message.fileParams.filename = file.name
                    message.body = link
                    message.fileTransferStatus = 209
                    message.transferable = null
                    receivedMessageManager.resendMessage(message, false)
                } catch (e: Exception) {
                    Logger2.error(TAG, "upload of ${message.uuid} failed: ${e.message}")
                    message.transferable = null
                    receivedMessageManager.markMessage(message, 3)
                }
            }
            return true
        }

        override fun cancel(notify: Boolean) {
            task?.cancel(true)
            message.transferable = null
            if (notify) receivedMessageManager.markMessage(message, 3)
        }
    }

    companion object {
        private const val TAG = "HttpConnectionManager"
        private const val DEFAULT_AUTO_ACCEPT_FILE_SIZE = 512L * 1024
        private val client = OkHttpClient()
        private val executor = Executors.newFixedThreadPool(2)
    }
}
