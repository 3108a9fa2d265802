package notifications

import app.network.helper.UseCase

/**
 * The notification-history call that NotificationRepository's loadHistory runs, with Sync as its
 * callback: one page of the notifications of a tag. The reply is the encrypted string body.
 */
class NotificationApi : UseCase<String, NotificationApi.Request>() {

    class Request {
        var tag: String? = null
        var page: String? = null
    }
}
