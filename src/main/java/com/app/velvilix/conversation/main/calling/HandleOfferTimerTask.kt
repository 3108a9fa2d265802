/*
 * Timer task that answers the call for the stored peer id when it fires, then clears the shared
 * call data map and resets its answered and renegotiation flags.
 */
package com.app.velvilix.conversation.main.calling

import java.util.TimerTask

internal class HandleOfferTimerTask(private val peerId: String) : TimerTask() {
    override fun run() {
        CallService.getInstance().answerCall(peerId)
        IncomingSignalHandler.getVelvilixCallData().hashMapCallData.clear()
        IncomingSignalHandler.getVelvilixCallData().isCallAnswered = false
        IncomingSignalHandler.getVelvilixCallData().needRenegotiation = false
    }
}
