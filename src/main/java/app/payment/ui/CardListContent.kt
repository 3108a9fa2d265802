/*
 * Builds the saved-card lazy list. It adds a single header item that runs itemContent, then one
 * CardRowContent row per card. Each row is given selectedCard and onCardSelected.
 */
package app.payment.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import fundin.model.SavedCard as CardDetails

class CardListContent(
    private val cards: List<CardDetails>,
    private val itemContent: (Composer, Int) -> Unit,
    private val selectedCard: CardDetails?,
    private val onCardSelected: (CardDetails) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        val headerComposable = HeaderItemContent(this.itemContent)
        listScope.item(
            null,
            null,
            composableLambdaInstance(-534463239, true, headerComposable)
        )
        val cards = this.cards
        val size = cards.size
        // EmptyItemCountLambda ignores its argument, so every row gets a null content type.
        val contentType = CardItemLambda(EmptyItemCountLambda, cards)
        val rowComposable = CardRowContent(cards, this.selectedCard, this.onCardSelected)
        // No key function is given, so the lazy list identifies rows by their position.
        listScope.items(
            size,
            null,
            contentType,
            composableLambdaInstance(-632812321, true, rowComposable)
        )
    }
}
