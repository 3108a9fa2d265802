/*
 * Builds, when invoked, a log line naming the campaign whose secondary condition is being
 * processed.
 */
package app.triggerevaluator

internal class SecondaryConditionMessage(
    private val handler: CampaignHandler,
    private val campaignId: String
): Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler processEventForSecondaryCondition() : " +
                "campaignId = $campaignId"
    }
}
