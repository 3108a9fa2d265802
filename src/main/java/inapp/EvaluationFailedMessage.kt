/*
 * Builds a log line for failed campaign evaluation, giving the failure reason and then the
 * affected campaign ids.
 */
package inapp

import triggermodel.EvaluationFailureReason

class EvaluationFailedMessage(
    val campaignIds: Set<String>,
    val handler: TriggeredInAppHandler,
    val failure: EvaluationFailureReason
) : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.7.1_TriggeredInAppHandler onCampaignEvaluationFailed() : $failure, $campaignIds"
    }
}
