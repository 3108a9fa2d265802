/*
 * Formats, on invoke, a log message embedding the push Bundle; a null payload prints as "null".
 */
package app.push

import android.os.Bundle
import com.moengage.pushbase.push.PushMessageListener

internal class CustomizeNotificationLogger(
    private val listener: PushMessageListener,
    private val payload: Bundle?
) : Function0<String> {
    override fun invoke(): String {
        return "PushBase_8.3.2_PushMessageListener customizeNotification() : Payload: $payload"
    }
}
