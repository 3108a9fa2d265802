package cards

import android.content.Context
import utils.TimeUtils

/**
 * Throttles stats syncing to once per configured interval. Errors are logged and swallowed.
 */
internal class CardStatsSyncTask(
    private val controller: CardController,
    private val context: Context
) : Runnable {

    override fun run() {
        val sdkInstance = controller.sdkInstance
        try {
            val cardRepository = CardInstanceRegistry.getRepository(context, sdkInstance)
            val localCardRepository = cardRepository.localRepository
            // A missing preference reads as 0, so the first run always syncs.
            val lastSyncTime = localCardRepository.dataAccessor.preference.getLong("card_stats_last_sync_time", 0L)
            val syncInterval = localCardRepository.getRequestParams().syncInterval
            val currentTimeInSeconds = TimeUtils.getCurrentTimeInSeconds()
            // A strict comparison. With last 1000 and interval 600, a sync happens only once the
            // time is past 1600.
            if (lastSyncTime + syncInterval < currentTimeInSeconds) {
                cardRepository.syncCardStats()
            } else {
                sdkInstance.logger.log { "${controller.tag} syncStats() : Sync interval not elapsed, skipping." }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "${controller.tag} syncStats() : "
            }
        }
    }

}
