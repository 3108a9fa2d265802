/*
 * Chooses one of two log lines by type: type 0 prints payload through its toString.
 */
package inapp

import sdk.internal.campaign.Campaign
import sdk.internal.model.InAppDimensions

// type 0: trigger campaign not found; any other type: final view dimensions
class TriggerCampaignsMessage(
    val type: Int,
    val source: Any,
    val payload: Any
) : Function0<String> {
    /**
     * Any non-zero type casts source to Campaign and payload to InAppDimensions, so a mismatched
     * pair throws ClassCastException only when invoked.
     */
    override fun invoke(): String = when (type) {
        0 -> {
            "InApp_8.7.1_TriggeredInAppHandler getTriggerCampaignsForCampaignIDs() : $payload not found"
        }
        else -> {
            " ${(source as Campaign).campaignId} create() : " +
                    "Final Dimensions: ${payload as InAppDimensions}"
        }
    }
}
