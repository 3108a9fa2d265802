/*
 * Builds, when invoked, a log line naming the trigger module and the event whose primary-path
 * campaigns are being looked up, with both values rendered through their toString.
 */
package app.triggerevaluator

import triggermodel.TriggerModule

internal class CampaignsForPrimaryEventMessage(
    private val cacheManager: ModuleCacheManager,
    private val module: TriggerModule,
    private val event: String
) : Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_ModuleCacheManager " +
                "getCampaignsForPrimaryEvent() : module = $module, event = $event"
    }
}
