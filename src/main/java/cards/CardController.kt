package cards

import android.content.Context
import cache.CardCache
import callbacks.ResultListener
import data.CardActions
import executor.BatchRequest
import sdk.internal.model.SdkInstance2
import sync.SyncType

/**
 * Holds the per-instance card operations. Every method catches and logs its own errors instead of
 * throwing.
 */
class CardController(val sdkInstance: SdkInstance2) {

    var cardCache: CardCache? = null
    internal val tag = "CardsCore_2.3.2_CardController"

    /**
     * Drops local card data without first pushing deletions or stats, so unsynced changes are
     * lost.
     */
    fun resetCardData(context: Context) {
        val sdkInstance = sdkInstance
        val cardActions = CardActions(sdkInstance)
        try {
            sdkInstance.logger.log {
                cardActions.tag + "resetCardData() : Reset all card data"
            }
            // The repository is cleared before the in-memory change sets. If the reset throws, the
            // sets keep their contents.
            CardInstanceRegistry.getRepository(context, sdkInstance).resetAllCardData()
            val cardCategoryStorage = CardInstanceRegistry.getStorage(sdkInstance)
            cardCategoryStorage.removedCards.clear()
            cardCategoryStorage.impressedCards.clear()
            cardCategoryStorage.updatedCards.clear()
        } catch (th: Throwable) {
            sdkInstance.logger.log(1, th) {
                cardActions.tag + "resetCardData(): Error while resetting card data."
            }
        }
    }

    /**
     * Order matters. Deletions and stats are pushed before the reset so that they are not wiped
     * unsent.
     */
    fun deleteAllCardData(context: Context) {
        val sdkInstance = sdkInstance
        val cardActions = CardActions(sdkInstance)
        try {
            sdkInstance.logger.log {
                cardActions.tag + "deleteAllCardData() : Delete all card data"
            }
            val cardRepository = CardInstanceRegistry.getRepository(context, sdkInstance)
            cardRepository.syncDeletedCards()
            cardRepository.syncCardStats()
            cardRepository.resetAllCardData()
            val cardCategoryStorage = CardInstanceRegistry.getStorage(sdkInstance)
            cardCategoryStorage.removedCards.clear()
            cardCategoryStorage.impressedCards.clear()
            cardCategoryStorage.updatedCards.clear()
        } catch (th: Throwable) {
            sdkInstance.logger.log(1, th) {
                cardActions.tag + "deleteAllCardData(): Error while deleting card data."
            }
        }
    }

    /**
     * The sync is only queued here. The result reaches the listener asynchronously.
     */
    fun syncCards(context: Context, syncType: SyncType, listener: ResultListener?) {
        val sdkInstance = sdkInstance
        sdkInstance.logger.log { "$tag syncCards() : Will attempt to sync cards, sync type: $syncType" }
        sdkInstance.logHandler.execute(
            BatchRequest(
                "CARDS_SYNC_TASK",
                true,
                SyncCardsTask(this, context, syncType, listener)
            )
        )
    }

    /**
     * Pushes pending deletions and stats but keeps the local card data.
     */
    fun cleanUpCards(context: Context) {
        val sdkInstance = sdkInstance
        val cardActions = CardActions(sdkInstance)
        try {
            sdkInstance.logger.log {
                cardActions.tag + "cleanUpCards() : Syncing deleted cards and card stats."
            }
            val cardRepository = CardInstanceRegistry.getRepository(context, sdkInstance)
            cardRepository.syncDeletedCards()
            cardRepository.syncCardStats()
        } catch (th: Throwable) {
            sdkInstance.logger.log(1, th) {
                cardActions.tag + "cleanUpCards(): Error while cleaning up cards."
            }
        }
    }

}
