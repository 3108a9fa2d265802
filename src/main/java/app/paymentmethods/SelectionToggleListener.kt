package app.paymentmethods

import fundin.model.SavedCard

// Toggles the card's selection while in selection mode, then reports the click with its position.
class SelectionToggleListener(
    val owner: PaymentMethodAdapter,
    val position: Int
) : Function1<SavedCard, Unit> {

    /**
     * Toggling happens before the callback, so onItemSelected always sees the updated selection
     * set.
     */
    override operator fun invoke(card: SavedCard) {
        if (owner.selectionMode) {
            // A repeated click on the same card removes it, so the set never holds duplicates.
            if (owner.selectedItems.contains(card)) owner.selectedItems.remove(card)
            else owner.selectedItems.add(card)
            owner.notifyItemChanged(position)
        }
        owner.onItemSelected(card, position)
    }
}
