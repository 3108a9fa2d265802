package adddetails.model

import json.JsonKey
import app.util4.empty

/**
 * Amounts and rates are kept as strings. exchangeRate defaults to "0.0", while the fees and vat
 * default to null.
 */
data class InitRemittanceModel(
        @JsonKey("exchangeRate")
        var exchangeRate: String? = "0.0",
        @JsonKey("speed")
        val speed: String? = null,
        @JsonKey("remittanceId")
        val remittanceId: String? = null,
        @JsonKey("appliedRemittanceFees")
        val appliedRemittanceFees: String? = null,
        @JsonKey("defaultRemittanceFees")
        val defaultRemittanceFees: String? = null,
        @JsonKey("vat")
        val vat: String? = null,
        @JsonKey("fee")
        val fee: String? = null,
        @JsonKey("sendAmount")
        val sendAmount: String = String.empty(),
        @JsonKey("receiveAmount")
        val receiveAmount: String = String.empty(),
        @JsonKey("isAddressPresent")
        val isAddressPresent: Boolean? = false,
        @JsonKey("deliveryOpts")
        val deliveryOpts: ArrayList<DeliveryOptionsModel>? = null
)
