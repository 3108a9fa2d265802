/*
 * Code and link values returned for a QR request, both empty by default.
 */
package transactions

import com.google.gson.annotations.SerializedName

data class QRCodeDetail(
    @SerializedName("code") val code: String = "",
    @SerializedName("link") val link : String = ""
)
