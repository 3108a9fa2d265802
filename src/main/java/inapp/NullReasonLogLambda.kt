/*
 * Supplies a fixed log message, on invoke, reporting a missing reason during failure logging.
 */
package inapp

internal class NullReasonLogLambda(private val p: DeliveryLogger) : Function0<Any> {
    override fun invoke(): Any = "InApp_8.7.1_DeliveryLogger logEvaluationStageFailures() : reason can't be null"
}
