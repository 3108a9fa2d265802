/*
 * Timer task that defers answering a join offer, passing its stored call session and peer id to
 * IncomingSignalHandler when it fires.
 */
package com.app.velvilix.conversation.main.calling

import java.util.TimerTask

internal class JoinOfferTimerTask(
    private val currentCallSession: WebrtcCallSession,
    private val userPeerId: String
) : TimerTask() {
    override fun run() {
        IncomingSignalHandler.answerCallJoinOffer(currentCallSession, userPeerId)
    }
}
