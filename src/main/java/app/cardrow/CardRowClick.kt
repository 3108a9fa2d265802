package app.cardrow

import android.view.View
import fundin.model.SavedCard

/** Row click: hands the row's card to the selection listener. */
class CardRowClick(
    private val card: SavedCard,
    private val listener: (SavedCard) -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        listener(card)
    }
}
