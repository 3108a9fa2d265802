/*
 * Lazy-list row for one saved card. It reads the card at index, formats its expiry and draws it
 * with CardPaymentView.showPaymentCard. The row equal to selectedCard gets the theme's primary
 * colour and a non-zero selected value; other rows get Palette.outline and zero. A click goes
 * through a remembered CardSelectAction that passes this card to onCardSelected.
 */
package app.payment.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import app.ui2.CardFormatters
import fundin.model.SavedCard as CardDetails
import colors.Palette
import interaction.ClickCallbacks
import widgets.CardPaymentView

class CardRowContent(
    private val cards: List<CardDetails>,
    private val selectedCard: CardDetails?,
    private val onCardSelected: (CardDetails) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        index2: Int,
    ) {
        // Here index2 carries the caller's changed flags. The scope and index checks are added to
        // it only when the caller has not reported them.
        val dirty = if ((index2 and 6) == 0) (if (composer.changed(item)) 4 else 2) or index2 else index2
        val dirty2 = if ((index2 and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
        if ((dirty2 and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val card = this.cards[index]
            composer.startReplaceGroup(-669756119)
            // A null title or a null expiry becomes an empty string before it is displayed.
            val expiryMonth = card.title.orEmpty()
            val formatExpiry = CardFormatters.formatCardExpiry(card.expiry.orEmpty())
            val intOrNull = card.iconUrl
            val grouping = Palette.background
            val selectedCard = this.selectedCard
            // Comparison uses equals, so an equal copy of the selected card also counts as
            // selected: 2 for selected, 0 otherwise.
            val selected = if (selectedCard == card) 2f else 0f
            composer.startReplaceGroup(-1961257940)
            // LocalColorScheme is consumed only on the selected row, inside its own group.
            // Unselected rows use the fixed outline colour instead.
            val color = if (selectedCard == card) (composer.consume(
                LocalColorScheme
            ) as ColorScheme).primary else Palette.outline
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1961254092)
            val onCardSelected = this.onCardSelected
            // changedInstance compares by identity, so a different card object at this index
            // replaces the action even if it is equal to the old one.
            val invalid = composer.changed(onCardSelected) or composer.changedInstance(card)
            var onSelectAction = composer.rememberedValue()
            if (invalid || onSelectAction == Composer.Empty) {
                onSelectAction = CardSelectAction(onCardSelected, card)
                composer.updateRememberedValue(onSelectAction)
            }
            composer.endReplaceGroup()
            CardPaymentView.showPaymentCard(
                null,
                expiryMonth,
                formatExpiry,
                false,
                null,
                intOrNull,
                false,
                grouping,
                selected,
                color,
                ClickCallbacks.wrapOnClick(onSelectAction as () -> Unit, composer),
                null,
                null,
                composer,
                12582912,
                0,
                6233
            )
            composer.endReplaceGroup()
        }
    }
}
