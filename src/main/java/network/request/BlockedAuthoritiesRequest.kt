package network.request

import network.model.CampaignContext

/**
 * Request model carrying the blocked authorities.
 */
internal class BlockedAuthoritiesRequest(
    baseRequest: CampaignContext,
    val blockedAuthorities: Set<String>,
    val requestId: String
) : CampaignContext(baseRequest, false)
