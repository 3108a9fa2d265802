/*
 * Request context carrying items and a request id, test mode off.
 */
package network.model

import item.RequestItem

internal class ItemsRequest (
    request: CampaignContext,
    val items: List<RequestItem>,
    val requestId:String
) : CampaignContext(request,false)
