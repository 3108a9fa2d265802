/*
 * Builds, when invoked, a log line giving the campaign id and the duration value passed in for the
 * scheduled check.
 */
package app.triggerevaluator

internal class ScheduleNotProcessingMessage(
    private val handler: CampaignHandler,
    private val campaignId: String,
    private val duration: Long
) : Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler scheduleHasNotProcessing() : " +
                "campaignId = $campaignId, duration = $duration"
    }
}
