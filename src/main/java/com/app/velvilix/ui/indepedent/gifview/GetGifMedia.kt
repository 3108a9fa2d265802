package com.app.velvilix.ui.indepedent.gifview

import android.net.Uri
import app.attachment2.AttachmentPresenter
import com.app.velvilix.conversation.main.services.XmppConnectionService
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the GIF at [url] into the service's cache and hands the file to the presenter's
 * attachment listener; a failed download is reported as cancelled.
 */
internal suspend fun XmppConnectionService.getGifMedia(url: String, presenter: AttachmentPresenter) {
    val listener = presenter.AttachmentListenerImpl()
    val file = withContext(Dispatchers.IO) {
        runCatching {
            val target = File.createTempFile("gif_", "_" + url.substringAfterLast('/').ifEmpty { "media.gif" }, cacheDir)
            URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
            target
        }.getOrNull()
    }
    if (file != null) listener.onUriSelected(Uri.fromFile(file)) else listener.onCancelled()
}
