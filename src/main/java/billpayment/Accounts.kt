/*
 * Gson model of a bill account's display data and charges, keeping amounts, currencies and charges
 * as strings without parsing them.
 */
package billpayment

import com.google.gson.annotations.SerializedName

/**
 * Only logoUrl is a var, so the logo can be replaced after parsing; a missing fieldsData key
 * leaves an empty mutable list that callers can fill.
 */
data class Accounts (
        @SerializedName("billName")
        val billName: String? = "",
        @SerializedName("logoUrl")
        var logoUrl: String? = "",
        @SerializedName("baseAmount")
        val baseAmount: String? = "",
        @SerializedName("baseCurrency")
        val baseCurrency: String? = "",
        @SerializedName("targetCurrency")
        val targetCurrency: String? = "",
        @SerializedName("fxAmount")
        val fxAmount: String? = "",
        @SerializedName("serviceCharge")
        val serviceCharge: String? = "",
        @SerializedName("defaultServiceCharge")
        val defaultServiceCharge: String? = "",
        @SerializedName("vatOnCharges")
        val vatOnCharges: String? = "",
        @SerializedName("fieldsData")
        val fieldsData: MutableList<FieldsData> = mutableListOf()
)
