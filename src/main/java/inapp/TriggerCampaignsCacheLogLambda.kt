/*
 * Builds one of two log lines chosen by arityIndex. With 0, q is reported as served from cache.
 * With any other value, p is cast to Campaign and q to InAppPadding, so both must have those
 * types.
 */
package inapp

import model.InAppPadding
import widget.Campaign

internal class TriggerCampaignsCacheLogLambda(private val arityIndex: Int, private val p: Any, private val q: Any?) : Function0<Any> {
    override fun invoke(): Any = when (arityIndex) { 0 -> "InApp_8.7.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : $q fetched from cache"
        else -> " ${(p as Campaign).tag} create() : Padding: ${q as InAppPadding}"
    }
}
