/*
 * Full detail of one bill: account info, field definitions, an optional SKU and logo, and the
 * auto-payment flag.
 */
package billpayment

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "logo" maps to billerLogo; missing keys get new default objects or an empty list.
 */
data class Details(
    @SerializedName("account")
    val account: AccountDetails = AccountDetails(),
    @SerializedName("fields")
    val fields: List<FieldsData> = emptyList(),
    @SerializedName("sku")
    val sku: Sku? = Sku(),
    @SerializedName("logo")
    val billerLogo: BillerLogo? = BillerLogo(),
    @SerializedName("showAutoBillPayment")
    val showAutoBillPayment: Boolean = false,
    )
