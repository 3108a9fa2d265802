/*
 * Builds, when invoked, a log line naming the trigger module and the event whose secondary-path
 * campaigns are being looked up, with both values rendered through their toString.
 */
package app.triggerevaluator

import triggermodel.TriggerModule

internal class CampaignsForSecondaryEventMessage(
    private val cacheManager: ModuleCacheManager,
    private val module: TriggerModule,
    private val event: String
) : Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_ModuleCacheManager " +
                "getCampaignsForSecondaryEvent() : module = $module, event = $event"
    }
}
