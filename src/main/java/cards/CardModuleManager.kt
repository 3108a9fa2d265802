package cards

import android.content.Context
import executor.BatchRequest
import app.instance.SdkInstanceManager
import lifecycle.AppBackgroundListener
import logger.Logger

/**
 * On app background, queues a deleted-cards sync and a stats sync for every SDK instance.
 */
object CardModuleManager : AppBackgroundListener {

    val lock = Any()

    override fun onAppBackground(context: Context) {
        Logger.print(message = OnAppBackgroundLogMessage)
        // One instance's failure or disabled state is handled within its own iteration and does
        // not stop the others.
        SdkInstanceManager.getInstances().forEach {
            val controller = CardInstanceRegistry.getController(it.value)
            val sdkInstance = controller.sdkInstance
            try {
                val cardRepository = CardInstanceRegistry.getRepository(context, sdkInstance)
                if (!cardRepository.localRepository.isSdkEnabled()) {
                    sdkInstance.logger.log {
                        controller.tag + "onAppBackground() : SDK disabled, not syncing cards."
                    }
                    // Skips only this instance. An instance with the SDK disabled queues no work.
                    return@forEach
                }
                val taskManager = sdkInstance.logHandler
                taskManager.execute(
                    BatchRequest(
                        "CARDS_SYNC_DELETED_CARDS_TASK", true,
                        DeletedCardsSyncTask(cardRepository)
                    )
                )
                taskManager.execute(
                    BatchRequest(
                        "CARDS_SYNC_STATS_TASK", true,
                        CardStatsSyncTask(controller, context)
                    )
                )
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) {
                    controller.tag + "onAppBackground() : "
                }
            }
        }
    }

}
