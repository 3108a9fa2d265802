/*
 * Builds an auto-dismiss log line that carries the campaign ID from the held config metadata, only
 * when invoked.
 */
package inapp

import inappconfig.InAppConfigMeta

internal class AutoDismissCampaignLogLambda(private val p: InAppViewHandler, private val q: InAppConfigMeta) : Function0<Any> {
    override fun invoke(): Any = "InApp_8.7.1_ViewHandler onAutoDismiss() : campaignId: ${q.campaignId}"
}
