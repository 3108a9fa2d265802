/*
 * Runs a GIF download on the presenter's IO dispatcher, passing a fresh presenter listener so
 * progress, preview and failure callbacks reach the presenter's navigator.
 */
package app.attachment2

import com.app.velvilix.conversation.main.http.HttpConnectionManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.withContext

class GifDownloadCoroutine(private val service: XmppConnectionService?, private val url: String?,private val presenter: AttachmentPresenter) {
    suspend fun download(){
        withContext(presenter.ioDispatcher){
            // A null service skips the download, so no listener callback follows.
            if (service != null) {
                HttpConnectionManager(service.receivedMessageManager).createGifDownloadConnection(url, presenter.AttachmentListenerImpl())
            }
        }
    }
}
