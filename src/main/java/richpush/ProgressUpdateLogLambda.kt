/*
 * Returns a fixed log message, when invoked, announcing a progress value update in the
 * notification.
 */
package richpush

internal class ProgressUpdateLogLambda : Function0<Any> {
    override fun invoke(): Any = "RichPush_5.1.2_IntentActionHandler handleProgressUpdateAction() : will update progress value in the notification"
}
