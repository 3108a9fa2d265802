/*
 * Request context wrapping a JSON array and request id, test mode off.
 */
package network.request

import network.model.CampaignContext
import org.json.JSONArray

internal class JsonArrayRequest(
    baseRequest: CampaignContext,
    val requestId: String,
    val jsonArray: JSONArray
) : CampaignContext(baseRequest, false)
