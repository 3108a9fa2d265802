/*
 * Chooses its message by arityIndex. With 0, q is logged as-is for the trigger-campaign lookup.
 * With any other value, p is cast to Campaign and q to InAppDimensions to log the campaign
 * dimension.
 */
package inapp

import sdk.internal.model.InAppDimensions
import widget.Campaign

internal class TriggerCampaignsLogLambda(private val arityIndex: Int, private val p: Any, private val q: Any?) : Function0<Any> {
    override fun invoke(): Any = when (arityIndex) { 0 -> "InApp_8.7.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : $q"
        else -> " ${(p as Campaign).tag} create() : Campaign Dimension: ${q as InAppDimensions}"
    }
}
