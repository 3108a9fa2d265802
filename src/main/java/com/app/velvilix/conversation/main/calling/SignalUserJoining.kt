/*
 * Writes a call message for users joining a call on the IO dispatcher, with no Message attached
 * and the missed flag set to false.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.calling.signal.UsersJoiningSignal
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.signalUserJoinig(
    usersJoiningSignal: UsersJoiningSignal,
    groupCallJids: String,
    signalMessage: SignalMessage
) = withContext(Dispatchers.IO) {
    // Stores the joining signal's session id with the given group jids, and the room name as an
    // empty string when the signal has none.
    CallMessageDataBaseManager.createOrUpdateCallMessage(
        null, false, 0, 0,
        usersJoiningSignal.sessionId, groupCallJids,
        signalMessage.roomName ?: ""
    )
}
