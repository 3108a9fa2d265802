/*
 * Content-type function for the saved-card list. With EmptyItemCountLambda, every row's type is
 * null.
 */
package app.payment.ui

import fundin.model.SavedCard as CardDetails

class CardItemLambda(
    private val emptyLambda: (Any?) -> Any?,
    private val cards: List<CardDetails>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return this.emptyLambda(this.cards[index])
    }
}
