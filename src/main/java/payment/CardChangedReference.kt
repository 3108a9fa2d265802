/*
 * Callable given to the card selector that stores each chosen saved card as selectedCard in the
 * view model's UI state.
 */
package payment

import fundin.model.SavedCard
import kotlinx.coroutines.flow.update

class CardChangedReference(
    private val receiver: FundInViewModel
) : (SavedCard) -> Unit {
    override fun invoke(p0: SavedCard) {
        receiver._uiState.update {
            it.copy(selectedCard = p0)
        }
    }
}
