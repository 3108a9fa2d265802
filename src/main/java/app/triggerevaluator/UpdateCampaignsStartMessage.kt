/*
 * Returns only the method-name prefix used by updateCampaignsForEvaluation log lines, with nothing
 * after it.
 */
package app.triggerevaluator

internal class UpdateCampaignsStartMessage: Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler updateCampaignsForEvaluation() : "
    }
}
