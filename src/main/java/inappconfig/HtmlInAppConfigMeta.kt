/*
 * Builds the base in-app config from one campaign payload. It copies the payload's fields, takes
 * the container id from getContainerId, and passes null as the primary container. toString wraps
 * the base class's string.
 */
package inappconfig

import inapputils.getContainerId
import payload.InAppCampaign

internal class HtmlInAppConfigMeta(
    instanceId: String,
    val campaignPayload: InAppCampaign
): InAppConfigMeta(
    instanceId,
    campaignPayload.campaignId,
    containerId = campaignPayload.getContainerId(),
    campaignPayload.supportedOrientations,
    campaignPayload.type,
    campaignPayload.templateType,
    campaignPayload.campaignName,
    campaignPayload.campaignContext,
    null) {
    override fun toString(): String =
        "HtmlGalneNiaMeta(campaignPayload=$campaignPayload, ${super.toString()})"
}
