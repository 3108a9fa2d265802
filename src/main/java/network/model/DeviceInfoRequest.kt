/*
 * Device info request context, with test mode always switched off.
 */
package network.model

internal class DeviceInfoRequest(
    baseRequest: CampaignContext,
    val requestId: String,
    val info: DeviceRequestData
) : CampaignContext(baseRequest, false)
