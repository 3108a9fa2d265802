package app.payments.dto

import In.b_2
import cards.CardDetails

/**
 * Both members are nullable, so either, both or neither method may be present.
 */
data class ActivePaymentMethodModel(
    @b_2("CARD") val card:CardDetails? = null,
    @b_2("BANK") val bank:PayoutSourceModel? = null)
