/*
 * Builds its log message on each invoke, embedding the notification payload's string form, so the
 * text is formed only when invoked.
 */
package app.push

import com.moengage.pushbase.push.PushMessageListener
import com.moengage.pushbase.model.NotificationPayload

internal class CustomizeNotificationBuilderLogger(
    private val listener: PushMessageListener,
    private val notificationPayload: NotificationPayload
) : Function0<String> {
    override fun invoke(): String {
        return "PushBase_8.3.2_PushMessageListener customizeNotificationBuilder() : NotificationPayload: $notificationPayload"
    }
}
