package app.payments.dto

import cards.CardDetails
import In.b_2

/**
 * Wrapper for the latest deposit/withdraw configurations used by the user.
 */
data class RecentPaymentMethodModel(
    @b_2("BANK_DEPOSIT")
    val bankDeposit: PayoutSourceModel? = null,
    @b_2("BANK_WITHDRAW")
    val bankWithdraw: PayoutSourceModel? = null,
    @b_2("CARD_DEPOSIT")
    val cardDeposit: CardDetails? = null
)
