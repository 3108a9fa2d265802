/*
 * Maps the minimum recharge amount with its currency, the last recharge time and a list of
 * PaymentRow entries.
 */
package billpayment

import com.google.gson.annotations.SerializedName

class RechargeInfo {
    @SerializedName("minAmount")
    val minAmount: String = ""

    @SerializedName("minAmountCurrency")
    val minAmountCurrency: String = ""

    @SerializedName("lastRechargeAt")
    val lastRechargeAt: String = ""

    /**
     * Unlike the other fields, this can be replaced after parsing.
     */
    @SerializedName("rows")
    var rows: List<PaymentRow> = arrayListOf()
}
