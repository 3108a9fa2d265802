package app.cardrow

import android.view.View
import fundin.model.SavedCard

/** Selection view click: hands the row's card to the listener. */
class CardSelectorClick(
    private val listener: (Any?) -> Unit,
    private val card: SavedCard
) : (View) -> Unit {
    override fun invoke(view: View) {
        listener(card)
    }
}
