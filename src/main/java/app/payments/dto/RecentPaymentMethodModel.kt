package app.payments.dto

import fundin.model.SavedCard as CardDetails
import com.google.gson.annotations.SerializedName

/**
 * Wrapper for the latest deposit/withdraw configurations used by the user.
 */
data class RecentPaymentMethodModel(
    @SerializedName("BANK_DEPOSIT")
    val bankDeposit: PayoutSourceModel? = null,
    @SerializedName("BANK_WITHDRAW")
    val bankWithdraw: PayoutSourceModel? = null,
    @SerializedName("CARD_DEPOSIT")
    val cardDeposit: CardDetails? = null
)
