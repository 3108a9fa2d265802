/*
 * A payout-source callback that ignores the payout it receives.
 */
package app.payment.ui

import app.payments.dto.PayoutSourceModel

class NoOpPayoutHandler : (PayoutSourceModel) -> Unit {
    override fun invoke(payout: PayoutSourceModel) {
    }
}
