/*
 * Resets in-app state for one app id. run clears stored data, drafts and the controller cache,
 * logs the remaining test metadata, then resets controller state. The in-progress flag is raised
 * during the work and is always lowered in finally, which then calls resetAfterShow.
 */
package inapp

import android.content.Context
import requests.InAppSyncRequest
import reset.InAppResetUtils
import sdk.internal.model.SdkInstance2

internal class InAppResetTask(
    private val context: Context,
    private val sdkInstance: SdkInstance2,
    private val resetRequest: InAppSyncRequest
) : Runnable {
    override fun run() {
        // Every later call uses the resetter's instance, not the constructor's; this lookup sits
        // outside the try.
        val resetter = Evaluator.getResetter(sdkInstance)
        val instance = resetter.sdkInstance
        try {
            instance.logger.log(block = InAppResetStartLog())

            InAppResetUtils.resetInAppData(instance, resetRequest.appId)
            Evaluator.getController(instance).setInAppInProgress(true)
            resetter.clearAppData(context)
            resetter.clearDrafts(context)
            val repository = Evaluator.getRepository(context, instance)
            Evaluator.getController(instance).clearCache()
            val events = repository.getTestInAppMetaData()
            instance.logger.log(block = InAppResetDoneLog(resetter, events))
            Evaluator.getController(instance).resetState(context)
        } catch (e: Throwable) {
            instance.logger.log(1, e, block = InAppResetErrorLog())
        } finally {
            Evaluator.getController(instance).setInAppInProgress(false)
            Evaluator.getController(instance).resetAfterShow(context, resetRequest)
        }
    }
}
