/*
 * Maps one payment option from JSON, with its amount, currencies and description.
 */
package billpayment

import com.google.gson.annotations.SerializedName

class PaymentRow {
    @SerializedName("id")
    val id: String = ""

    @SerializedName("amount")
    val amount: String = ""

    @SerializedName("baseCurrency")
    val baseCurrency: String = ""

    @SerializedName("description")
    val description: String = ""

    @SerializedName("fxAmount")
    val fxAmount: String = ""

    @SerializedName("targetCurrency")
    val targetCurrency: String = ""

    /**
     * This is the only mutable property, so a row can be marked as chosen after parsing.
     */
    @SerializedName("selected")
    var selected: Boolean = false
}
