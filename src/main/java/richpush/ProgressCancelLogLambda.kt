/*
 * Builds, on invoke, a log message saying that a tag's notification is dismissed, so its progress
 * update is being cancelled.
 */
package richpush

internal class ProgressCancelLogLambda(handler: PushActionHandler, private val p: String) : Function0<Any> {
    /**
     * buildString joins the pieces in order, and the tag goes between the fixed texts.
     */
    override fun invoke(): Any = buildString {
        append("RichPush_5.1.2_IntentActionHandler")
        append(" handleProgressUpdateAction() : Notification Tag: ")
        append(p).append(" is in dismissed state, cancelling the progress update.")
    }
}
