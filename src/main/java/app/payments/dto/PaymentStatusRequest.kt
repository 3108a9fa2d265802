/*
 * Request body carrying a payment status string, which is null by default.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName

data class PaymentStatusRequest(@SerializedName("status") val status: String? = null)
