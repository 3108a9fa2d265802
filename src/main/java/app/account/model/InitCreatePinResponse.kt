/*
 * Response body whose JSON "result" key holds an InitCreatePinResult.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class InitCreatePinResponse(
    @SerializedName("result")
    val result: InitCreatePinResult
) : ApiResponse()
