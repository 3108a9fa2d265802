/*
 * Records a missed Jitsi call by forwarding the message, call type, room fields and room name to
 * the call message database's create-or-update method.
 */
package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.calling.signal.SignalMessage
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager

/**
 * Stores the missed Jitsi call message in the call message database.
 */
internal fun putMissingJitsiCallMessageToDB(
    message: Message,
    callType: Int,
    roomId: String,
    groupCallJids: String,
    signalMessage: SignalMessage,
    roomName: String,
) {
    // The roomId parameter and signalMessage.roomId go to separate arguments, and the true and 1
    // flags are fixed here rather than chosen by callers.
    CallMessageDataBaseManager.createOrUpdateCallMessage(
        message,
        true,
        callType,
        1,
        roomId,
        groupCallJids,
        signalMessage.roomId,
        true,
        roomName,
    )
}
