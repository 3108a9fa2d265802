package billpayment

import In.b_2

class BillDetailResponse(
        @In.b_2("id")
        val id: String? = "",
        @In.b_2("billName")
        val billName: String? = "",
        @In.b_2("showSku")
        val showSku: Boolean = false,
        @In.b_2("section")
        val isHeaderSection: Boolean = false,
        @In.b_2("isEnabled")
        val isEnabled: Boolean = false,
        @In.b_2("billDueAmount")
        var billDueAmount: String? = "",
        @In.b_2("billDueDate")
        val billDueDate: String? = "",
        @In.b_2("balance")
        val balance: String? = "",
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
        @In.b_2("defaultSkuId")
        var defaultSkuId: String? = "",
        @In.b_2("defaultSkuAmount")
        var defaultSkuAmount: String? = "",
        @In.b_2("isCustomAmountRequired")
        var customAmountRequired: Boolean? = false,
        @In.b_2("serviceCharge")
        var serviceCharge: String? = "",
        @In.b_2("vatOnCharges")
        private var vatOnCharges: String? = "",
        @In.b_2("defaultServiceCharge")
        private var defaultServiceCharge: String? = "",

        @In.b_2("selectedAmount")
         var selectedAmount: String? = "0.00",

        @In.b_2("partialAmount")
        var partialAmount: String? = "",
        @In.b_2("partialAmountFx")
        var partialAmountFx: String? = "",
        @In.b_2("isPartialPaymentClicked")
        var isPartialPaymentClicked: Boolean = false,
        @In.b_2("isAddNewAccountEnabled")
        var isAddNewAccountEnabled : Boolean = false,
        @In.b_2("logoUrl")
        var logoUrl: String ? = "",
        @In.b_2("fieldsData")
        val fieldsData: MutableList<FieldsData> = mutableListOf()

) {
    override fun equals(other: Any?): Boolean {
        return other is BillDetailResponse && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "BillDetailResponse(id=$id, billName=$billName, showSku=$showSku, isHeaderSection=$isHeaderSection, isEnabled=$isEnabled, billDueAmount=$billDueAmount, billDueDate=$billDueDate, balance=$balance, fxRate=$fxRate, fxAmount=$fxAmount, baseCurrency=$baseCurrency, targetCurrency=$targetCurrency, isInternationalBill=$isInternationalBill, defaultSkuId=$defaultSkuId, defaultSkuAmount=$defaultSkuAmount, isCustomAmountRequired=$customAmountRequired, serviceCharge=$serviceCharge, vatOnCharges=$vatOnCharges, defaultServiceCharge=$defaultServiceCharge, selectedAmount=$selectedAmount, partialAmount=$partialAmount, partialAmountFx=$partialAmountFx, isPartialPaymentClicked=$isPartialPaymentClicked, isAddNewAccountEnabled=$isAddNewAccountEnabled, logoUrl=$logoUrl, fieldsData=$fieldsData)"
    }

    data class FieldsData(
            @b_2("id")
            private val id: String? = "",
            @b_2("value")
            var fieldValue: String? = "",
            @b_2("dataType")
            private val dataType: String? = "",
            @b_2("description")
            private var description: String? = "",
            @b_2("ioid")
            private val ioid: Int = 0,
            @b_2("maxLength")
            private val maxLength: Int = 0,
            @b_2("minLength")
            private val minLength: Int = 0,
            @b_2("name")
            private val name: String? = "",
            @b_2("regex")
            private val regex: String? = ""
    )

}
