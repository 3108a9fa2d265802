/*
 * Supplies call-log message data by passing both optional filters unchanged to the database
 * manager's missed-call query.
 */
package app.calls

import calllogs.logs.callbacks.CallLogState
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager

class MissedCallMessageProvider : CallLogState() {
    override suspend fun fetchCallMessages(
        timestamp: Long?,
        numbers: List<String>?
    ) = CallMessageDataBaseManager.getMissedCallMessages(timestamp, numbers)
}
