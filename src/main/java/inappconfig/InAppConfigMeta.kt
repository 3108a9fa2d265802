/*
 * Open base class holding the identity and display settings that in-app campaign configs share.
 * Subclasses pass their values up through this constructor and add their own fields in toString.
 * Every field is read-only, and primaryContainer may be null.
 */
package inappconfig

import campaign.CampaignContext
import inappmodel.InAppType
import payload.PrimaryContainer

internal open class InAppConfigMeta(
    val instanceId: String,
    val campaignId: String,
    val containerId: Int,
    val supportedOrientations: LinkedHashSet<*>,
    val inAppType: InAppType,
    val templateType: String,
    val campaignName: String,
    val campaignContext: CampaignContext,
    val primaryContainer: PrimaryContainer?
) {
    override fun toString(): String =
        "GalneNiaMeta(instanceId=$instanceId, campaignId=$campaignId, containerId=$containerId" +
            ", supportedOrientations=$supportedOrientations, inAppType=$inAppType, templateType=$templateType" +
            ", campaignName=$campaignName, campaignContext=$campaignContext, primaryContainer=$primaryContainer)"
}
