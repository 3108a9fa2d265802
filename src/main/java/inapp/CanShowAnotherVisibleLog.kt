/*
 * Supplies the message logged when a campaign cannot be shown because another campaign is already
 * visible, naming its id.
 */
package inapp

import payload.InAppCampaign
import kotlin.jvm.functions.Function0

internal class CanShowAnotherVisibleLog(private val viewHandler: InAppViewHandler, private val campaign: InAppCampaign) : Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_ViewHandler canShowInApp(): Another campaign visible,cannot show campaign ${campaign.campaignId}"
}
