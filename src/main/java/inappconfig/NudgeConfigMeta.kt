/*
 * Adds a screen position to the in-app config and forwards every other constructor argument, in
 * the same order, to the base class. toString puts the position first and then the base class's
 * string.
 */
package inappconfig

import campaign.CampaignContext
import inappmodel.InAppType
import payload.PrimaryContainer
import app.ui.action.Position

internal class NudgeConfigMeta (
    instanceId: String,
    campaignId: String,
    containerId: Int,
    supportedOrientations: LinkedHashSet<*>,
    val position: Position,
    inAppType: InAppType,
    templateType: String,
    campaignName: String,
    campaignContext: CampaignContext,
    primaryContainer: PrimaryContainer?,
): InAppConfigMeta(instanceId, campaignId, containerId, supportedOrientations, inAppType, templateType, campaignName, campaignContext, primaryContainer) {
    override fun toString(): String =
        "NudgeConfigMeta(position=$position, ${super.toString()})"
}
