/*
 * Builds the bank picker lazy list. It adds a search field item bound to query and a fixed list
 * header, then one CardButtonLambda row per bank in cardsState.
 */
package app.payment.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.payments.dto.BanksModel

class CardPickerScreen(
    private val query: MutableState<String>,
    private val cardsState: State<List<BanksModel>>,
    private val onCardSelected: (BanksModel) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val searchItem = SearchFieldItemContent(this.query)
        lazyColumn.item(
            null,
            null,
            composableLambdaInstance(-2033745386, true, searchItem)
        )
        lazyColumn.item(
            null,
            null,
            CardPickerComposables.listHeader
        )
        // This one read of the list supplies the item count, the content types and the row
        // lookups, so all three agree while this content is built.
        val cards = this.cardsState.value
        val size = cards.size
        val contentType = CardHeaderLambda(EmptyHeaderLambda, cards)
        val cardContent = CardButtonLambda(cards, this.onCardSelected)
        lazyColumn.items(
            size,
            null,
            contentType,
            composableLambdaInstance(-632812321, true, cardContent)
        )
    }
}
