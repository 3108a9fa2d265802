/*
 * Builds, when invoked, a log line with the campaign id, the trigger JSON rendered through
 * JSONObject.toString, and the expiry time value.
 */
package app.triggerevaluator

import org.json.JSONObject

internal class UpdateCampaignsMessage(
    handler: CampaignHandler,
    private val campaignId: String,
    private val trigger: JSONObject,
    private val expiryTime: Long
): Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler updateCampaignsForEvaluation() : " +
                "campaignId = $campaignId, trigger = $trigger, expiryTime = $expiryTime"
    }
}
