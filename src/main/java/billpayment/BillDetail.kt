/*
 * Gson model of one bill's status, amounts and optional foreign-exchange data. As a data class,
 * equality compares every property, unlike BillDetailResponse, which compares only id.
 */
package billpayment

import com.google.gson.annotations.SerializedName

/**
 * Only logoUrl is mutable; a missing isInternationalBill or showSku key leaves that flag false.
 */
data class BillDetail (
        @SerializedName("billName")
        val billName: String = "",
        @SerializedName("logoUrl")
        var logoUrl: String? = "",
        @SerializedName("message")
        val message: String = "",
        @SerializedName("status")
        val status: String = "",
        @SerializedName("billAmount")
        val billAmount: String? = "",
        @SerializedName("baseAmount")
        val baseAmount: String? = "",
        @SerializedName("statusCode")
        val statusCode: String = "",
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
        @SerializedName("showSku")
        val showSku: Boolean = false

)
