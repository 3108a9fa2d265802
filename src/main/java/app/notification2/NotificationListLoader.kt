/*
 * Fetches one page of notifications from the remote service as a raw string response.
 */
package app.notification2

import app.crypto2.AesGcmEncryption
import app.network.helper.UseCase
import retrofit2.Response

class NotificationListLoader(
    private val dataSource: NotificationRemoteDataSource
) : UseCase<String, NotificationListLoader.Params>() {

    override suspend fun fetchResponse(
        request: Params?,
        aesGcmEncryption: AesGcmEncryption
    ): Response<String> {
        // A null Params, or a null page or limit, is sent to the service as an empty string rather
        // than left out.
        val page = request?.page ?: ""
        val limit = request?.limit ?: ""
        return dataSource.service.getNotifications(page, limit)
    }

    data class Params(
        val page: String?,
        val limit: String?
    )
}
