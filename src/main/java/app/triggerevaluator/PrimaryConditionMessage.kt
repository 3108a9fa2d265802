/*
 * Builds, when invoked, a log line naming the campaign whose primary condition is being processed.
 */
package app.triggerevaluator

internal class PrimaryConditionMessage(
    private val handler: CampaignHandler,
    private val campaignId: String
): Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler processEventForPrimaryCondition() : " +
                "campaignId = $campaignId"
    }
}
