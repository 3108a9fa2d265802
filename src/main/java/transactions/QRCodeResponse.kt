/*
 * API response wrapper whose result defaults to an empty QRCodeDetail instead of null.
 */
package transactions

import api.ApiResponse
import com.google.gson.annotations.SerializedName

data class QRCodeResponse(
    @SerializedName("result") val result: QRCodeDetail = QRCodeDetail()
) : ApiResponse()
