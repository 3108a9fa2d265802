package billpayment

/**
 * Amounts and rates arrive as strings, so callers parse them; the three charge fields stay null
 * when the server omits them, unlike the empty-string defaults.
 */
data class BillPaymentExchangeRateModel(

    @In.SerializedName("baseAmount")
    var baseAmount: String = "",

    @In.SerializedName("baseCurrency")
    var baseCurrency: String = "",

    @In.SerializedName("defaultServiceCharge")
    var defaultServiceCharge: String? = null,

    @In.SerializedName("fxAmount")
    var fxAmount: String = "",

    @In.SerializedName("fxRate")
    var fxRate: String = "",

    @In.SerializedName("maxAmount")
    var maxAmount: String = "",

    @In.SerializedName("minAmount")
    var minAmount: String = "",

    @In.SerializedName("serviceCharge")
    var serviceCharge: String? = null,

    @In.SerializedName("targetCurrency")
    var targetCurrency: String = "",

    @In.SerializedName("vatOnCharges")
    var vatOnCharges: String? = null
)
