/*
 * Builds, only when invoked, a log line with the campaign ID from the entity's campaign and the
 * evaluation status in its string form.
 */
package inapp

import entity.CampaignEntityModel
import evaluation.EvaluationStatus

internal class EvaluationFailureLogLambda(private val p: DeliveryLogger, private val q: CampaignEntityModel, private val r: EvaluationStatus) : Function0<Any> {
    override fun invoke(): Any = "InApp_8.7.1_DeliveryLogger logEvaluationStageFailures() : Campaign-id: ${q.campaign.campaignId}, status code: $r"
}
