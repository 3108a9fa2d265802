/*
 * Finds a self-handled campaign and hands it to the optional callback. run tracks a
 * SHOW_SELF_HANDLED_TRIGGERED event, chooses a campaign from the shared event state and loads its
 * payload. It then delivers the payload through the controller or through showSelfHandledInApp.
 * Once inside the try, every outcome ends in one of those two calls, including disabled in-app, no
 * campaign and a failed load.
 */
package inapp

import android.content.Context
import inappmodel.SelfHandledEvent
import listeners.InAppCallback
import payload.SelfHandledCampaign
import reset.InAppResetUtils.InAppEventLog
import sdk.internal.model.SdkInstance2

internal class ShowSelfHandledInAppTask(
    private val context: Context,
    private val sdkInstance: SdkInstance2,
    private val callback: InAppCallback?
) : Runnable {
    override fun run() {
        val inAppHandler = InAppCampaignHandler(context, sdkInstance)
        try {
            sdkInstance.logger.log(block = UploadStartLog(inAppHandler))
            if (!InAppUtils.isInAppEnabled(context, sdkInstance)) {
                InAppUtils.showSelfHandledInApp(sdkInstance, null,null, callback)
                return
            }
            InAppUtils.prepareInApp(context, sdkInstance)
            // The event's attributes come from InAppUtils.getAttributes, and the event is tracked
            // before the event state is read.
            val selfHandledEvent = SelfHandledEvent(
                name = "SHOW_SELF_HANDLED_TRIGGERED",
                attributes = InAppUtils.getAttributes(sdkInstance)
            )
            sdkInstance.logger.log(block = InAppEventLog(selfHandledEvent))
            Evaluator.getEventHandler(sdkInstance).track(selfHandledEvent)
            // Candidates come from the event state's events list, not only from the event just
            // tracked.
            val bestFitCampaign = inAppHandler.getNextCampaign(Evaluator.getEventState(sdkInstance).events)
            if (bestFitCampaign == null) {
                InAppUtils.showSelfHandledInApp(sdkInstance, null, null, callback)
                return
            }
            sdkInstance.logger.log(
                block = SelfHandledCampaignFoundLog(inAppHandler, bestFitCampaign)
            )
            // No trigger payload is passed here, unlike the event-driven show path.
            val campaignPayloadEntity = inAppHandler.getCampaign(bestFitCampaign, null)
            if (campaignPayloadEntity == null) {
                sdkInstance.logger.log(
                    1,
                    block = SelfHandledCampaignNotLoadedLog(inAppHandler)
                )
                // A failed load still passes the chosen campaign, together with a null payload.
                InAppUtils.showSelfHandledInApp(sdkInstance, null, bestFitCampaign, callback)
            } else {
                if (InAppUtils.requiresViewHandler(bestFitCampaign)) {
                    sdkInstance.logger.log(block = SelfHandledModalLog(inAppHandler))
                    Evaluator.getController(sdkInstance).showCampaign(context, bestFitCampaign, campaignPayloadEntity, callback)
                } else {
                    // Campaigns that need no view handler are cast to SelfHandledCampaign and
                    // passed along with the callback.
                    InAppUtils.showSelfHandledInApp(sdkInstance, campaignPayloadEntity as SelfHandledCampaign, bestFitCampaign, callback)
                }
            }
        } catch (t: Throwable) {
            // Errors are logged and the callback gets null, so callers always hear back.
            sdkInstance.logger.log(1, t, block = MigrateAttributeCacheStartLog(inAppHandler))
            InAppUtils.showSelfHandledInApp(sdkInstance, null, null, callback)
        }
    }
}
