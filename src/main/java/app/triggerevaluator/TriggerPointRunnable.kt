/*
 * Binds one campaign id and trigger point so that running the Runnable calls the handler's
 * processTriggerPoint with them.
 */
package app.triggerevaluator

import triggermodel.TriggerPoint

class TriggerPointRunnable(
    private val handler: CampaignHandler,
    private val campaignId: String,
    private val triggerPoint: TriggerPoint
) : Runnable {
    override fun run() {
        handler.processTriggerPoint(campaignId, triggerPoint)
    }
}
