/*
 * Response body whose JSON "result" key holds a ConfirmReactivationResult.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class ConfirmReactivationResponse(
    @SerializedName("result")
    val result: ConfirmReactivationResult
) : ApiResponse()
