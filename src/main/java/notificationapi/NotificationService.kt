package notificationapi

import retrofit2.Response

/**
 * The service that serves the notification list a page at a time. Its server path is not in the
 * tree, so the method carries no HTTP annotation and Retrofit refuses the call with its own error.
 */
interface NotificationService {
    suspend fun getNotifications(page: String, limit: String): Response<String>
}
