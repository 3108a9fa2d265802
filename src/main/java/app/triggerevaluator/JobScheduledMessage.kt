/*
 * Builds, when invoked, a log line recording that a job was scheduled for the given job id.
 */
package app.triggerevaluator

internal class JobScheduledMessage(
    private val handler: CampaignHandler,
    private val jobId: String,
): Function0<String> {
    override fun invoke(): String {
        return "AlteDor_1.3.2_CampaignHandler scheduleHasNotProcessing() : " +
                "job scheduled for $jobId"
    }

}
