package payload

import inappmodel.InAppType
import campaign.CampaignContext

/**
 * Fields every in-app campaign payload carries; the concrete payload types extend it.
 */
abstract class InAppCampaign(
    val campaignId: String,
    val campaignName: String,
    val templateType: String,
    val type: InAppType,
    val supportedOrientations: LinkedHashSet<*>,
    val campaignContext: CampaignContext
) {
    override fun toString(): String =
        "InAppCampaign(campaignId=$campaignId, campaignName=$campaignName, templateType=$templateType" +
            ", type=$type, supportedOrientations=$supportedOrientations, campaignContext=$campaignContext)"
}
