package billpayment

data class BillDetail (
        @In.b_2("billName")
        val billName: String = "",
        @In.b_2("logoUrl")
        var logoUrl: String? = "",
        @In.b_2("message")
        val message: String = "",
        @In.b_2("status")
        val status: String = "",
        @In.b_2("billAmount")
        val billAmount: String? = "",
        @In.b_2("baseAmount")
        val baseAmount: String? = "",
        @In.b_2("statusCode")
        val statusCode: String = "",
        @In.b_2("fxRate")
        val fxRate: String? = "",
        @In.b_2("fxAmount")
        val fxAmount: String? = "",
        @In.b_2("baseCurrency")
        val baseCurrency: String? = "",
        @In.b_2("targetCurrency")
        val targetCurrency: String? = "",
        @In.b_2("isInternationalBill")
        val isInternationalBill: Boolean = false,
        @In.b_2("showSku")
        val showSku: Boolean = false

)
