package notificationapi

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The service that serves the notification list a page at a time. Its server path is not in the
 * tree: the call goes to its member's name, a placeholder for the server's real path.
 */
interface NotificationService {
    @GET("getNotifications")
    suspend fun getNotifications(@Query("page") page: String, @Query("limit") limit: String): Response<String>
}
