/*
 * QR request body whose withPayLink is the string "1" and amount is "0.0" unless overridden.
 */
package transactions

import com.google.gson.annotations.SerializedName

data class QRCodeRequest(
    @SerializedName("amount") val amount : String = "0.0",
    @SerializedName("notes") val notes : String = "",
    @SerializedName("withPayLink") val withPayLink : String = "1"
)
