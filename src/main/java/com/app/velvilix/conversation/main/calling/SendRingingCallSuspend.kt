package com.app.velvilix.conversation.main.calling

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the ringing call signal to [peerId] on the IO dispatcher.
 */
suspend fun CallService.sendRingingCallSuspend(peerId: String, callType: Int) = withContext(Dispatchers.IO) { sendRingingCallMessage(peerId, callType) }
