/*
 * Formats, on each invoke, a log message for a custom action callback that embeds the action
 * payload or "null".
 */
package app.push

import com.moengage.pushbase.push.PushMessageListener

internal class HandleCustomActionLogger(
    private val listener: PushMessageListener,
    private val actionPayload: String?
) : Function0<String> {
    override fun invoke(): String {
        return "PushBase_8.3.2_PushMessageListener handleCustomAction() : Custom action callback. Payload: $actionPayload"
    }
}
