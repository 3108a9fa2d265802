/*
 * Response body whose JSON "result" key holds a ConfirmKycResult.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class ConfirmKycResponse(
    @SerializedName("result")
    val result: ConfirmKycResult
) : ApiResponse()
