/*
 * Works as a no-argument function returning a constant log line saying one campaign joined the
 * evaluation list.
 */
package app.triggerevaluator

internal class CampaignAddedMessage: Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler updateCampaignsForEvaluation() : " +
                "campaign added in evaluation list"
    }
}
