/*
 * Amounts, exchange rate, speed, fees, VAT and id of one remittance, all held as strings as the
 * JSON gives them.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

/**
 * Only sendAmount and receiveAmount lack defaults, so every construction in code must supply both;
 * the other eight properties start null, and all ten are mutable.
 */
data class RemittanceInfo(
    @SerializedName("exchangeRate")
    var exchangeRate: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("sendAmount")
    var sendAmount: String,
    @SerializedName("receiveAmount")
    var receiveAmount: String,
    @SerializedName("speed")
    var speed: String? = null,
    @SerializedName("remittanceId")
    var remittanceId: String? = null,
    @SerializedName("fee")
    var fee: String? = null,
    @SerializedName("vat")
    var vat: String? = null,
    @SerializedName("appliedRemittanceFees")
    var appliedRemittanceFees: String? = null,
    @SerializedName("defaultRemittanceFees")
    var defaultRemittanceFees: String? = null,
)
