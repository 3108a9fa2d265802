package app.notification.sync

import app.ui2.Resource
import notifications.NotificationApi
import app.network.helper.UseCase

/** Load notifications and forward the request to the API layer. */
internal suspend fun NotificationRepository.loadHistory(tag: String, page: Int) {
    // Loading is emitted before the request is sent, so observers see it ahead of the result from
    // Sync.
    _flow.emit(Resource.LoadingResource())

    val call = Sync()
    val request = NotificationApi.Request()
    request.tag = tag
    request.page = page.toString()

    // Sync receives the response and publishes success or error on _flow.
    UseCase.execute(api!!, call, request, aesgcmEncryption)

}
