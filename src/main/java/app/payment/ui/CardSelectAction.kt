/*
 * Click action that hands its stored saved card to onSelected. CardRowContent remembers one of
 * these for each row.
 */
package app.payment.ui

import fundin.model.SavedCard as CardDetails

class CardSelectAction(
    private val onSelected: (CardDetails) -> Unit,
    private val card: CardDetails,
) : () -> Unit {
    override fun invoke() {
        this.onSelected(this.card)
    }
}
