/*
 * Works as a no-argument function returning a constant log line saying a campaign was not
 * available and will be added for evaluation.
 */
package app.triggerevaluator

internal class CampaignNotAvailableMessage : Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler updateCampaignsForEvaluation() : " +
                "campaign not available, will add to evaluation list"
    }
}
