/*
 * Selection callback that reports the chosen payout source first and calls onDismiss only
 * afterwards.
 */
package app.payment.ui

import app.payments.dto.PayoutSourceModel

class SelectAndDismissHandler(
    private val onDismiss: () -> Unit,
    private val onSelected: (PayoutSourceModel) -> Unit,
) : (PayoutSourceModel) -> Unit {
    override fun invoke(p1: PayoutSourceModel) {
        onSelected(p1)
        onDismiss()
    }
}
