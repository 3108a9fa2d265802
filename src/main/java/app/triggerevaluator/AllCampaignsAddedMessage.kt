/*
 * Works as a no-argument function returning a constant log line saying all campaigns were added to
 * the evaluation list.
 */
package app.triggerevaluator

internal class AllCampaignsAddedMessage: Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler updateCampaignsForEvaluation() : " +
                "all campaign added to list"
    }
}
