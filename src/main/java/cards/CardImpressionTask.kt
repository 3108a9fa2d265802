package cards

import android.content.Context
import cardmodel.CardData
import data.CardActions
import events.Properties
import executor.BatchRequest
import app.instance.SdkInstanceManager
import tracking.TrackEventTask
import utils.TimeUtils

/**
 * Records one impression per card id per session storage. Repeat calls for an already impressed
 * card return before any stats change.
 */
internal class CardImpressionTask(
    private val controller: CardController,
    private val context: Context,
    private val card: CardData
) : Runnable {

    override fun run() {
        val sdkInstance = controller.sdkInstance
        val cardActions = CardActions(sdkInstance)
        sdkInstance.logger.log {
            "${cardActions.tag} trackImpression() : impression: " + card.id
        }
        val cardCategoryStorage = CardInstanceRegistry.getStorage(sdkInstance)
        val impressedCards = cardCategoryStorage.impressedCards
        if (impressedCards.contains(card.id)) {
            return
        }
        val content = card.content
        val stats = content.stats
        // Counts go up before the card is added to impressedCards, and only on the first call for
        // that id.
        stats.showCount += 1L
        stats.totalShowCount += 1L
        if (stats.firstSeenTime == -1L) {
            // First impression: the expiry window starts from the first time the card is seen
            stats.firstSeenTime = TimeUtils.getCurrentTimeInSeconds()
            val expireAfterSeen = content.displayControl.expireAfterSeen
            // A value of -1 means no expiry after seeing. For example, first seen at 1000 with
            // expireAfterSeen 600 gives an expiryTime of 1600.
            if (expireAfterSeen != -1L) {
                content.expiryTime = stats.firstSeenTime + expireAfterSeen
            }
        }
        impressedCards.add(card.id)
        // The card is queued as updated so the changed stats are persisted by later syncs.
        cardCategoryStorage.updatedCards.add(card.id)
        cardActions.track(context, card)
        val properties = Properties()
        addCardProperties(card, properties)
        // The impression event is not sent to the inbox.
        properties.sendToInbox = false
        SdkInstanceManager.getInstance(sdkInstance.instanceInfo.instanceId)?.let {
            it.logHandler.submit(BatchRequest("TRACK_EVENT", false, TrackEventTask(
                it,
                context,
                "MOE_CARD_IMPRESSION",
                properties
            )))
        }
    }

}
