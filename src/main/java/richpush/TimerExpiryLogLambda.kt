/*
 * Returns a fixed log prefix for the timer-expiry action step when invoked.
 */
package richpush

internal class TimerExpiryLogLambda : Function0<Any> {
    override fun invoke(): Any = "RichPush_5.1.2_IntentActionHandler handleTimerExpiryAction() : "
}
