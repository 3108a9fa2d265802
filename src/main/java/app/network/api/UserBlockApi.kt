/*
 * Declares a Retrofit suspend endpoint that posts a block-or-unblock request body and returns the
 * raw HTTP response wrapping a BaseResponse.
 */
package app.network.api

import app.request2.BlockUnblockUserRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import app.conference.BaseResponse

interface UserBlockApi {
    @POST("/api/users/block-unblock-user")
    suspend fun blockUnblockUser(@Body request: BlockUnblockUserRequest): Response<BaseResponse>
}
