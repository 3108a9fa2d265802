/*
 * Holds one bill-detail entry parsed by Gson, mixing server fields with screen state such as the
 * selected or partial amount, which callers write back into its vars. Identity rests on id alone,
 * so changing the mutable fields keeps an instance's hash stable in sets and maps. It is not a
 * data class, so toString is written by hand and there is no copy. Nested FieldsData describes one
 * input field of the bill.
 */
package billpayment

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "section" fills isHeaderSection; selectedAmount starts at "0.00" rather than empty;
 * vatOnCharges and defaultServiceCharge are private, so other code sees them only through
 * serialization and toString.
 */
class BillDetailResponse(
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("billName")
        val billName: String? = "",
        @SerializedName("showSku")
        val showSku: Boolean = false,
        @SerializedName("section")
        val isHeaderSection: Boolean = false,
        @SerializedName("isEnabled")
        val isEnabled: Boolean = false,
        @SerializedName("billDueAmount")
        var billDueAmount: String? = "",
        @SerializedName("billDueDate")
        val billDueDate: String? = "",
        @SerializedName("balance")
        val balance: String? = "",
        @SerializedName("fxRate")
        val fxRate: String? = "",
        @SerializedName("fxAmount")
        val fxAmount: String? = "",
        @SerializedName("baseCurrency")
        val baseCurrency: String? = "",
        @SerializedName("targetCurrency")
        val targetCurrency: String? = "",
        @SerializedName("isInternationalBill")
        val isInternationalBill: Boolean = false,
        @SerializedName("defaultSkuId")
        var defaultSkuId: String? = "",
        @SerializedName("defaultSkuAmount")
        var defaultSkuAmount: String? = "",
        @SerializedName("isCustomAmountRequired")
        var customAmountRequired: Boolean? = false,
        @SerializedName("serviceCharge")
        var serviceCharge: String? = "",
        @SerializedName("vatOnCharges")
        private var vatOnCharges: String? = "",
        @SerializedName("defaultServiceCharge")
        private var defaultServiceCharge: String? = "",

        @SerializedName("selectedAmount")
         var selectedAmount: String? = "0.00",

        @SerializedName("partialAmount")
        var partialAmount: String? = "",
        @SerializedName("partialAmountFx")
        var partialAmountFx: String? = "",
        @SerializedName("isPartialPaymentClicked")
        var isPartialPaymentClicked: Boolean = false,
        @SerializedName("isAddNewAccountEnabled")
        var isAddNewAccountEnabled : Boolean = false,
        @SerializedName("logoUrl")
        var logoUrl: String ? = "",
        @SerializedName("fieldsData")
        val fieldsData: MutableList<FieldsData> = mutableListOf()

) {
    // Two responses are equal whenever their ids match, even if amounts or selections differ; two
    // null ids also count as equal.
    override fun equals(other: Any?): Boolean {
        return other is BillDetailResponse && id == other.id
    }

    // Kotlin's hashCode on a nullable String gives 0 for null, which matches equals; since id is a
    // val, mutating other fields never changes the hash.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    // Lists every property, private ones included, and labels customAmountRequired as
    // isCustomAmountRequired, the same as its JSON key.
    override fun toString(): String {
        return "BillDetailResponse(id=$id, billName=$billName, showSku=$showSku, isHeaderSection=$isHeaderSection, isEnabled=$isEnabled, billDueAmount=$billDueAmount, billDueDate=$billDueDate, balance=$balance, fxRate=$fxRate, fxAmount=$fxAmount, baseCurrency=$baseCurrency, targetCurrency=$targetCurrency, isInternationalBill=$isInternationalBill, defaultSkuId=$defaultSkuId, defaultSkuAmount=$defaultSkuAmount, isCustomAmountRequired=$customAmountRequired, serviceCharge=$serviceCharge, vatOnCharges=$vatOnCharges, defaultServiceCharge=$defaultServiceCharge, selectedAmount=$selectedAmount, partialAmount=$partialAmount, partialAmountFx=$partialAmountFx, isPartialPaymentClicked=$isPartialPaymentClicked, isAddNewAccountEnabled=$isAddNewAccountEnabled, logoUrl=$logoUrl, fieldsData=$fieldsData)"
    }

    // Only fieldValue is public and mutable, so the other properties are read only by
    // serialization or by the generated equals, hashCode and toString, which cover all nine.
    data class FieldsData(
            @SerializedName("id")
            private val id: String? = "",
            @SerializedName("value")
            var fieldValue: String? = "",
            @SerializedName("dataType")
            private val dataType: String? = "",
            @SerializedName("description")
            private var description: String? = "",
            @SerializedName("ioid")
            private val ioid: Int = 0,
            @SerializedName("maxLength")
            private val maxLength: Int = 0,
            @SerializedName("minLength")
            private val minLength: Int = 0,
            @SerializedName("name")
            private val name: String? = "",
            @SerializedName("regex")
            private val regex: String? = ""
    )

}
