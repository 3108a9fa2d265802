/*
 * Returns a fixed log prefix for the intent action handling step when invoked.
 */
package richpush

internal class HandleActionLogLambda : Function0<Any> {
    override fun invoke(): Any = "RichPush_5.1.2_IntentActionHandler handleAction() : "
}
