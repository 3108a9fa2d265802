/*
 * Declares a Retrofit POST that sends a LinkDeviceLogoutRequest as the request body; returning
 * Response means HTTP error codes arrive as a result to check, not as an exception.
 */
package device

import app.device.model.LinkDeviceLogoutRequest
import app.conference.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RemoveLinkedDeviceApi {

    @POST("/api/users/auth/remove_linked_device")
    suspend fun removeLinkedDevice(
        @Body removeLinkedDeviceLogoutRequest: LinkDeviceLogoutRequest
    ): Response<BaseResponse>
}
