package cards

import android.content.Context
import callbacks.ResultListener
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import executor.BatchRequest
import global.ThreadUtils
import sync.SyncType

/**
 * Runs on a background worker. The listener, when given, is always called on the main thread with
 * the sync outcome, including when the sync throws.
 */
internal class SyncCardsTask(
    private val controller: CardController,
    private val context: Context,
    private val syncType: SyncType,
    private val listener: ResultListener?
) : Runnable {

    override fun run() {
        val sdkInstance = controller.sdkInstance
        val isSuccess = try {
            val isSynced = CardInstanceRegistry.getRepository(context, sdkInstance).sync(syncType)
            // Marked as changed whether or not the sync reported success, so readers of the
            // storage reload after any attempt.
            CardInstanceRegistry.getStorage(sdkInstance).changed = true
            // Only an inbox-open sync also queues the delivery task.
            if (syncType == SyncType.INBOX_OPEN) {
                sdkInstance.logHandler.submit(
                    BatchRequest(
                        "CARD_DELIVERY_TASK",
                        true,
                        com.oney.WebRTCModule.j_2(controller, context, 1)
                    )
                )
            }
            // The delivery-task submission does not affect the result. Only the repository's
            // return value decides success.
            isSynced
        } catch (t: Throwable) {
            if (t is NetworkRequestDisabledException) {
                sdkInstance.logger.log(1) { "${controller.tag} syncCards() : Network requests are disabled." }
            } else {
                sdkInstance.logger.log(1, t) { "${controller.tag} syncCards() : " }
            }
            false
        }
        this.listener?.let {
            ThreadUtils.mainHandler.post(
                CardSyncRequestTask(
                    it,
                    controller,
                    syncType,
                    isSuccess
                )
            )
        }
    }

}
