/*
 * Chooses its message by arityIndex. With 0, q is reported as missing from cache, with a storage
 * fetch to follow. With any other value, p must be a Campaign and q an InAppDimensions, or the
 * casts throw ClassCastException.
 */
package inapp

import sdk.internal.model.InAppDimensions
import widget.Campaign

internal class TriggerCampaignsStorageLogLambda(private val arityIndex: Int, private val p: Any, private val q: Any?) : Function0<Any> {
    override fun invoke(): Any = when (arityIndex) { 0 -> "InApp_8.7.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : $q not available in cache, trying to fetch from storage"
        else -> " ${(p as Campaign).tag} create() : Calculated Dimensions: ${q as InAppDimensions}"
    }
}
