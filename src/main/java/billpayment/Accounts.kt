package billpayment

data class Accounts (
        @In.b_2("billName")
        val billName: String? = "",
        @In.b_2("logoUrl")
        var logoUrl: String? = "",
        @In.b_2("baseAmount")
        val baseAmount: String? = "",
        @In.b_2("baseCurrency")
        val baseCurrency: String? = "",
        @In.b_2("targetCurrency")
        val targetCurrency: String? = "",
        @In.b_2("fxAmount")
        val fxAmount: String? = "",
        @In.b_2("serviceCharge")
        val serviceCharge: String? = "",
        @In.b_2("defaultServiceCharge")
        val defaultServiceCharge: String? = "",
        @In.b_2("vatOnCharges")
        val vatOnCharges: String? = "",
        @In.b_2("fieldsData")
        val fieldsData: MutableList<FieldsData> = mutableListOf()
)
