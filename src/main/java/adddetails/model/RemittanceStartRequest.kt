/*
 * Request that starts a remittance toward a country and currency; both codes are required, while
 * each amount may be null.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class RemittanceStartRequest(
    @SerializedName("receiveCountryCode")
    val receiveCountryCode: String,
    @SerializedName("receiveCurrencyCode")
    val receiveCurrencyCode: String,
    @SerializedName("sendAmount")
    val sendAmount: String?,
    @SerializedName("receiveAmount")
    val receiveAmount: String?,
)
