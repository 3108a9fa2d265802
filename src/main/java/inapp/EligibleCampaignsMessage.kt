/*
 * Builds a log line listing the campaign ids whose delayed in-app is already scheduled.
 */
package inapp

class EligibleCampaignsMessage(val request: ChatViewModel) : Function0<String> {
    override fun invoke(): String {
        // The cache is read inside invoke, so the logged keys show its state when the message is
        // evaluated.
        val cache = InAppCacheRegistry.getCacheForInstance(request.campaigns)

        return "InApp_8.7.1_Evaluator getAllEligibleCampaignsFromList(): Exclude already scheduled delay in-app campaigns " + "with campaignIds=" + cache.delayedCampaigns.keys
    }
}
