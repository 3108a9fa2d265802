/*
 * A saved-card callback that ignores the card it receives.
 */
package app.payment.ui

import fundin.model.SavedCard as CardDetails

class NoOpEventHandler : (CardDetails) -> Unit {
    override fun invoke(card: CardDetails) {
    }
}
