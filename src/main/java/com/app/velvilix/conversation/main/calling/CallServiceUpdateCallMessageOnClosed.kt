package com.app.velvilix.conversation.main.calling

import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager

/**
 * Sets the call message of the current session to the given status
 */
internal fun CallService.updateCallMessageOnClosed(status: Int) {
    // Does nothing when there is no current session. The end time is taken at the moment of the
    // call.
    currentCallSession?.let {
        CallMessageDataBaseManager.updateCallMessageBySessionId(
            it.currentCallSessionId,
            status,
            System.currentTimeMillis(),
            1,
            it.isJitsiCall
        )
    }
}
