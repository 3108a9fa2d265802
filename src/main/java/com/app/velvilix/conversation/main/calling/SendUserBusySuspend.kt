package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the user busy signal to [peerId] on the IO dispatcher.
 */
suspend fun CallService.sendUserBusySuspend(callType: Int, signalMessage: SignalMessage, peerId: String) =
    withContext(Dispatchers.IO) { sendUserBusyMessage(callType, signalMessage, peerId) }
