/*
 * Maps five call sync status values to fixed integer codes, for example CANCEL's value to 80; any
 * other status throws IllegalStateException through error().
 */
package app.backup

import com.app.velvilix.conversation.main.calling.model.CallSyncStatus

abstract class CallHandler {

    companion object {
        @JvmStatic
        fun statusToCode(status: Int): Int {
            return when (status) {
                CallSyncStatus.CANCEL.value -> 80
                CallSyncStatus.BYE.value -> 90
                CallSyncStatus.TIMEOUT.value -> 30
                CallSyncStatus.REJECTED.value -> 70
                CallSyncStatus.MISSED_CALL.value -> 40
                else -> error("Unknown call status = $status")
            }
        }
    }
}
