/*
 * Request context carrying an integrations list, with test mode off.
 */
package network.model

internal class IntegrationsRequest(
    val baseRequest: CampaignContext,
    val integrations: ArrayList<*>
) : CampaignContext(baseRequest, false)
