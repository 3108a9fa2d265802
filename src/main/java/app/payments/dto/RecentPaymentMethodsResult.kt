/*
 * Carries the wallet balance text plus the recent and active payment method groups from one
 * response result.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName

data class RecentPaymentMethodsResult(
    @SerializedName("walletBalance")
    val walletBalance: String? = null,
    @SerializedName("recentPaymentMethods")
    val recentPaymentMethods: RecentPaymentMethodModel? = null,
    @SerializedName("activePaymentMethods")
    val activePaymentMethods: ActivePaymentMethodModel? = null
)
