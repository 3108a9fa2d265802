package com.app.velvilix.conversation.main.calling

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the users joining signal to [peerId] on the IO dispatcher.
 */
suspend fun CallService.sendUsersJoiningSuspend(
    peerId: String,
    callType: Int,
    sessionId: String,
    jidOfUserJoining: String,
    peers: MutableList<String>
) = withContext(Dispatchers.IO) {
    // This switches to the IO dispatcher so the blocking send stays off the caller's thread.
    sendUsersJoiningMessage(peerId, callType, sessionId, jidOfUserJoining, peers)
}
