/*
 * Response body whose JSON "result" key holds a GenerateSessionResponseResult.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class GenerateSessionResponse(
    @SerializedName("result")
    val result: GenerateSessionResponseResult
) : ApiResponse()
