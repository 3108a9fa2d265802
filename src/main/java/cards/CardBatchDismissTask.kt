package cards

import android.content.Context
import cardmodel.CardData
import sdk.internal.model.SdkInstance2

/**
 * Dismisses each card in order. An exception stops the remaining cards, while those already done
 * stay dismissed.
 */
internal class CardBatchDismissTask(
    private val cards: List<CardData>,
    private val context: Context,
    private val sdkInstance: SdkInstance2
) : Runnable {

    override fun run() {
        try {
            cards.forEach { card ->
                val repository = CardInstanceRegistry.getRepository(context, sdkInstance)
                repository.dismissCard(card.id)
                CardInstanceRegistry.getStorage(sdkInstance).removedCards.add(card.id)
                // Dismiss tracking follows the local dismissal, so each event matches a card
                // already removed.
                CardDismissTracker.trackCardDismissed(context, sdkInstance, card)
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "CardsCore_2.3.2_CardInboxView dismissAllCardsWithoutFeedback(): "
            }
        }
    }


}
