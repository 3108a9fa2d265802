/*
 * Builds, when invoked, a log line naming the module and the campaign id being removed from that
 * module's cache.
 */
package app.triggerevaluator

import triggermodel.TriggerModule

internal class RemoveCampaignFromCacheMessage(
    private val cacheManager: ModuleCacheManager,
    private val module: TriggerModule,
    private val campaignId: String
): Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_ModuleCacheManager removeCampaignFromCache() : " +
                "module = $module, campaignId = $campaignId"
    }
}
