/*
 * Response body whose JSON "result" key holds a QrCodeResult.
 */
package app.account.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

data class GetUserByQRResponse(
    @SerializedName("result")
    val result: QrCodeResult
) : ApiResponse()
