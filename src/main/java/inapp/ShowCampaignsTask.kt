/*
 * Shows at most one campaign from an ordered map of campaigns to the events that triggered them.
 * run chooses a campaign, builds a payload from its triggering event and loads the campaign
 * content. It then routes the content to the controller, the self-handled path or the displayer.
 * Each early exit logs its reason, and any throwable is caught and logged at level 1.
 */
package inapp

import android.content.Context
import campaignentity.CampaignEntityModel
import json.toJsonObject
import payload.CampaignPayload
import payload.SelfHandledCampaign
import sdk.internal.model.InAppEvent
import sdk.internal.model.SdkInstance2
import utils.TimeUtils
import java.util.LinkedHashMap

/**
 * 1. Check if InApp is enabled.
 * 2. Pick the best fitting campaign for the given events and show it.
 */
internal class ShowCampaignsTask(val context: Context, private val sdkInstance: SdkInstance2, private val campaigns: LinkedHashMap<CampaignEntityModel, InAppEvent>) : Runnable {
    override fun run() {
        val inAppHandler = InAppCampaignHandler(context, sdkInstance)
        try {
            sdkInstance.logger.log(
                block = ShowCampaignsStartLog(inAppHandler, campaigns)
            )

            if (!InAppUtils.isInAppEnabled(context, sdkInstance)) {
                sdkInstance.logger.log(
                    block = ModuleDisabledLog(inAppHandler)
                )
                return
            }
            InAppUtils.prepareInApp(context, sdkInstance)

            // Keys keep the map's insertion order. A null result means no campaign was chosen, so
            // nothing is shown.
            val bestFitCampaign = inAppHandler.getNextCampaign(campaigns.keys.toList())
            if (bestFitCampaign == null) {
                sdkInstance.logger.log(block = NoCampaignToShowLog())
                return
            }
            sdkInstance.logger.log(block = CampaignFoundLog(inAppHandler, bestFitCampaign))
            // The trigger event is looked up by the chosen key; if it is absent, the run stops
            // with an error log.
            val attributes = campaigns[bestFitCampaign]
            if (attributes == null) {
                sdkInstance.logger.log(1, block = EventMissingLog(inAppHandler))
                return
            }
            // The payload carries the event's data as JSON, the event name and the current
            // timestamp.
            val campaignPayload = CampaignPayload(
                attributes.data.toJsonObject(),
                attributes.name,
                TimeUtils.currentTimestamp()
            )
            val campaignPayloadEntity = inAppHandler.getCampaign(bestFitCampaign, campaignPayload)
            if (campaignPayloadEntity == null) {
                sdkInstance.logger.log(1, block = CampaignNotLoadedLog(inAppHandler))
                return
            }
            // Campaigns that need a view handler go to the controller with no callback. Otherwise,
            // a payload typed SELF_HANDLED goes to the self-handled path and every other type goes
            // to the displayer.
            if (InAppUtils.requiresViewHandler(bestFitCampaign)) {
                sdkInstance.logger.log(block = ShowingModalLog(inAppHandler))
                Evaluator.getController(sdkInstance).showCampaign(context, bestFitCampaign, campaignPayloadEntity, null)
            } else {
                if (campaignPayloadEntity.campaignType == "SELF_HANDLED") {
                    sdkInstance.logger.log(block = ShowingSelfHandledLog(inAppHandler))
                    InAppUtils.showSelfHandledInApp(sdkInstance, campaignPayloadEntity as SelfHandledCampaign, bestFitCampaign, null)
                } else {
                    sdkInstance.logger.log(block = ShowingNonSelfHandledLog(inAppHandler))
                    inAppHandler.controller.displayer.show(context, bestFitCampaign, campaignPayloadEntity)
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, block = ShowCampaignsFailedLog(inAppHandler))
        }
    }
}
