/*
 * Item body for the bank list. For each index it looks up the bank and remembers a
 * BankSelectAction bound to that bank and to onCardClick. It then renders the bank through
 * ScreenKt.ClickableContent with the wrapped click. The remembered action is rebuilt only when the
 * callback or the bank object changes.
 */
package app.payment.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.payments.dto.BanksModel
import interaction.ClickCallbacks

class CardButtonLambda(
    private val cards: List<BanksModel>,
    private val onCardClick: (BanksModel) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // The change checks for the item scope and the index are added to the dirty flags only
        // when the caller has not already reported them in changed.
        val dirty = if ((changed and 6) == 0) (if (composer.changed(item)) 4 else 2) or changed else changed
        val dirty2 = if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
        if ((dirty2 and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws if index is outside cards. CardPickerScreen sets the item count to this same
            // list's size, which keeps indices in range.
            val card = this.cards[index]
            composer.startReplaceGroup(-584313584)
            composer.startReplaceGroup(396796284)
            val onCardClick = this.onCardClick
            val invalid = composer.changed(onCardClick) or composer.changedInstance(card)
            var localOnCardClick = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered in this slot yet, as on first
            // composition.
            if (invalid || localOnCardClick == Composer.Empty) {
                localOnCardClick = BankSelectAction(onCardClick, card)
                composer.updateRememberedValue(localOnCardClick)
            }
            composer.endReplaceGroup()
            ScreenKt.ClickableContent(
                card,
                ClickCallbacks.wrapOnClick(localOnCardClick as () -> Unit, composer),
                composer,
                0
            )
            composer.endReplaceGroup()
        }
    }
}
