/*
 * Worker callback for a forwarded message. Errors become a delayed toast on the worker's handler,
 * and a successful GIF send empties the app's GIPHY cache folder.
 */
package app.forward

import android.app.PendingIntent
import android.os.Handler
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.UiCallback
import com.app.velvilix.ui.chat.fragments.forwardmessage.ForwardMessageWorker
import java.io.File

class GifCacheCallback(
    private val worker: ForwardMessageWorker
) : UiCallback<Message> {

    override fun error(messageCode: Int, message: Message?) {
        val handler: Handler = worker.handler
        val r = ForwardWorkerStringToast(worker, messageCode)
        // The toast runs 100 ms later on the thread that owns the worker's handler.
        handler.postDelayed(r, 100L)
    }

    override fun userInputRequired(pi: PendingIntent, message: Message?) { /* no-op */ }

    override fun success(message: Message?) {
        if (message == null || message.mimeType != "image/gif") return

        // Clear GIF caches
        val cachePath = buildString {
            append(VelvilixApp.getAppContext().cacheDir.absolutePath)
            append("/GIPHY")
        }

        val dir = File(cachePath)
        if (dir.isDirectory) {
            dir.listFiles()?.let { files ->
                for (f in files) {
                    // Only entries directly inside the folder are deleted, and File.delete leaves
                    // non-empty subfolders in place.
                    f?.delete()
                }
            }
        }
    }
}
