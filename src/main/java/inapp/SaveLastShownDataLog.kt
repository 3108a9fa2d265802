/*
 * Supplies the message logged when last shown data is saved, naming the campaign id and its type
 * name.
 */
package inapp

import payload.InAppCampaign
import kotlin.jvm.functions.Function0

internal class SaveLastShownDataLog(config: ConfigurationChangeHandler, private val campaign: InAppCampaign): Function0<String> {
    override fun invoke(): String = "InApp_8.7.1_ConfigurationChangeHandler saveLastInAppShownData() : Saving last in-app shown data: ${campaign.campaignId} ${campaign.type.name}"
}
