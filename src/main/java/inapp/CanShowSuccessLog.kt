/*
 * Supplies the message logged when the show check passes for a campaign, naming its id.
 */
package inapp

import payload.InAppCampaign
import kotlin.jvm.functions.Function0

internal class CanShowSuccessLog(private val viewHandler: InAppViewHandler, private val campaign: InAppCampaign) : Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_ViewHandler canShowInApp(): success for campaign ${campaign.campaignId}"
}
