/*
 * Extends ApiResponse with the user's profile read from the result key.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class UserProfileResponse(
    @SerializedName("result") val result: UserModel
) : ApiResponse()
