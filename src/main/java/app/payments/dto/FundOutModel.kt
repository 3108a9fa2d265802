/*
 * Fee type and fee value, both strings that default to empty.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName

data class FundOutModel(
    @SerializedName("feeType") val feeType: String? = "",
    @SerializedName("feeValue") val feeValue: String? = ""
)
