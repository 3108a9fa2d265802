/*
 * Supplies a fixed log message, on invoke, reporting a missing campaign context during failure
 * logging.
 */
package inapp

internal class NullCampaignContextLogLambda(private val p: DeliveryLogger) : Function0<Any> {
    override fun invoke(): Any = "InApp_8.7.1_DeliveryLogger logEvaluationStageFailures() : campaignContext can't be null"
}
