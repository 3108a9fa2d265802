/*
 * Builds, on invoke, a log line with the notification tag and template name of a dismissal.
 */
package richpush

internal class DismissNotificationLogLambda(handler: PushActionHandler, private val p: String, private val q: String) : Function0<Any> {
    override fun invoke(): Any = "RichPush_5.1.2_IntentActionHandler dismissNotification() : notificationTag: $p, templateName: $q"
}
