package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the status of the call message for [callSessionId] on the IO dispatcher
 * and suspends until the database write is done.
 */
internal suspend fun CallMessageDataBaseManager.updateCallMessageStatus(
    callSessionId: String,
    status: Int,
    markNotified: Boolean,
    isJitsiCall: Boolean,
) {
    withContext(Dispatchers.IO) {
        if (callSessionId.isEmpty()) {
        }
        // A notified flag of 1 marks the message as notified, and -1 is passed when it should not
        // be marked. The end time is always written as 0 here.
        CallMessageDataBaseManager.updateCallMessageBySessionId(
            callSessionId,
            status,
            0L,
            if (markNotified) 1 else -1,
            isJitsiCall,
        )
    }
}
