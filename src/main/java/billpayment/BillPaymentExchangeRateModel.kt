/*
 * Holds one exchange-rate quote for a bill payment as Gson reads it: base and converted amounts,
 * their currencies, the rate, minimum and maximum limits and optional charges, all kept as the
 * JSON's text.
 */
package billpayment

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; Gson builds the
 * object through it, so keys missing from the JSON stay "" or null.
 */
data class BillPaymentExchangeRateModel(

    @SerializedName("baseAmount")
    var baseAmount: String = "",

    @SerializedName("baseCurrency")
    var baseCurrency: String = "",

    @SerializedName("defaultServiceCharge")
    var defaultServiceCharge: String? = null,

    @SerializedName("fxAmount")
    var fxAmount: String = "",

    @SerializedName("fxRate")
    var fxRate: String = "",

    @SerializedName("maxAmount")
    var maxAmount: String = "",

    @SerializedName("minAmount")
    var minAmount: String = "",

    @SerializedName("serviceCharge")
    var serviceCharge: String? = null,

    @SerializedName("targetCurrency")
    var targetCurrency: String = "",

    @SerializedName("vatOnCharges")
    var vatOnCharges: String? = null
)
