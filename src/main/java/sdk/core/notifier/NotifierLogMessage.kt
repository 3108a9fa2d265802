/*
 * Builds one of three log strings by type: 0 formats data as an InAppEvent, 1 returns a fixed
 * message, and any other value reads data as a VideoNudgeBuilder.
 */
package sdk.core.notifier

import inapp.nudge.VideoNudgeBuilder
import sdk.internal.model.InAppEvent

class NotifierLogMessage(val data: Any, val type: Int) : Function0<String> {

    override fun invoke(): String {
        return when (type) {
            0->{
                "Core_Notifier onEventTracked() : Even: ${data as InAppEvent}"
            }
            1->{
                "Core_DeviceAddHandler deviceAdd() : App Id not present, cannot make API request."
            }
            else->{
                "${(data as VideoNudgeBuilder).tag} createView(): setting displaySize: minimised"
            }
        }
    }
}
