/*
 * Result payload for a remittance: exchange rate, speed, id, applied and default fees, vat, fee,
 * send and receive amounts, an address flag and delivery options. Most of these are nullable
 * strings.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName
import app.util4.empty

/**
 * Defaults apply when the model is built in Kotlin: exchangeRate is "0.0", both amounts are
 * String.empty(), isAddressPresent is false, and the rest are null. Only exchangeRate is a var.
 * selectedDeliveryOptIndex stays at -1, which is no list position, until a copy sets it.
 */
data class InitRemittanceModel(
        @SerializedName("exchangeRate")
        var exchangeRate: String? = "0.0",
        @SerializedName("speed")
        val speed: String? = null,
        @SerializedName("remittanceId")
        val remittanceId: String? = null,
        @SerializedName("appliedRemittanceFees")
        val appliedRemittanceFees: String? = null,
        @SerializedName("defaultRemittanceFees")
        val defaultRemittanceFees: String? = null,
        @SerializedName("vat")
        val vat: String? = null,
        @SerializedName("fee")
        val fee: String? = null,
        @SerializedName("sendAmount")
        val sendAmount: String = String.empty(),
        @SerializedName("receiveAmount")
        val receiveAmount: String = String.empty(),
        @SerializedName("isAddressPresent")
        val isAddressPresent: Boolean? = false,
        @SerializedName("deliveryOpts")
        val deliveryOpts: ArrayList<DeliveryOptionsModel>? = null,
        /** The position in [deliveryOpts] the user picked; kept on the screen side, never sent. */
        @Transient
        val selectedDeliveryOptIndex: Int = -1
)
