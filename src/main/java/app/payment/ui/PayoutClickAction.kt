/*
 * Binds one payout to a callback so it can serve as a no-argument click action.
 */
package app.payment.ui

import app.payments.dto.PayoutSourceModel

class PayoutClickAction(
    val onClick: (PayoutSourceModel) -> Unit,
    val payout: PayoutSourceModel
) :
    () -> Unit {
    override fun invoke() {
        onClick(payout)
    }
}
