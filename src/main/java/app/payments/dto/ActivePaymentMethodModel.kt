/*
 * Active payment method as JSON: a card under "CARD" and a bank under "BANK", both nullable.
 */
package app.payments.dto

import com.google.gson.annotations.SerializedName
import fundin.model.SavedCard as CardDetails

data class ActivePaymentMethodModel(
    @SerializedName("CARD") val card:CardDetails? = null,
    @SerializedName("BANK") val bank:PayoutSourceModel? = null)
