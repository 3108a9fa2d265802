/*
 * Builds a log line for an attempt to show an in-app, ending with the campaign's id.
 */
package inapp

import payload.InAppCampaign

class ShowInAppMessage(
    val viewHandler: InAppViewHandler,
    val campaign: InAppCampaign
) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_ViewHandler showInApp() : Will try " +
                "to show in-app. Campaign id: ${campaign.campaignId}"
    }
}
