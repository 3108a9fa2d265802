/*
 * Request context carrying card ids with a timestamp and tag; test mode off.
 */
package network.request

import network.model.CampaignContext

internal class CardIdsRequest(
    baseRequest: CampaignContext,
    val requestId: String,
    val timestamp: Long,
    val cardIdList: List<String>,
    val tag: String
) : CampaignContext(baseRequest, false)
