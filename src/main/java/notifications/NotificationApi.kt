package notifications

import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase
import app.notification2.NotificationListLoader

/**
 * The notification-history call that NotificationRepository's loadHistory runs, with Sync as its
 * callback: one page of the notifications, the request's tag being the page's size (the list asks
 * for its pageSize). The call is the notification list's loader; the reply is the encrypted string body.
 */
class NotificationApi(private val loader: NotificationListLoader) : UseCase<String, NotificationApi.Request>() {

    override suspend fun fetchResponse(params: Request?, mapper: AesGcmEncryption): Any? =
        loader.fetchResponse(NotificationListLoader.Params(params?.page, params?.tag), mapper)

    class Request {
        var tag: String? = null
        var page: String? = null
    }
}
