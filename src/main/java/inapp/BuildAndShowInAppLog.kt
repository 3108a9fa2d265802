/*
 * Supplies a log message for building a campaign's view; the campaign id is read each time invoke
 * runs.
 */
package inapp

import payload.InAppCampaign
import kotlin.jvm.functions.Function0

internal class BuildAndShowInAppLog(private val viewHandler: InAppViewHandler, private val campaign: InAppCampaign) : Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_ViewHandler buildAndShowInApp() : Building View for InApp Campaign with Id: ${campaign.campaignId}"
}
