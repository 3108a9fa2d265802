package cards

import callbacks.ResultListener
import cardmodel.ConfigResult
import sync.SyncType
import app.util.DeviceUtils

/**
 * Builds the sync result with the current device attributes and hands it to the listener. It is
 * posted to the main handler by SyncCardsTask.
 */
internal class CardSyncRequestTask(
    private val listener: ResultListener,
    private val controller: CardController,
    private val syncType: SyncType,
    private val isSuccess: Boolean
) : Runnable {

    override fun run() {
        listener.onSyncComplete(ConfigResult(DeviceUtils.getDeviceAttributes(controller.sdkInstance), syncType, isSuccess))
    }

}
