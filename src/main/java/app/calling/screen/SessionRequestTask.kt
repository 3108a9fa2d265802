/*
 * A Runnable that, when run, passes the stored LogEvent to the owner's logging use case. It
 * attaches a SessionSaveCallback for the same owner and session id to handle the reply.
 */
package app.calling.screen

import logging.LogEvent
import logging.LoggingUseCase

internal class SessionRequestTask(
    @JvmField val owner: CallScreenPresenter,
    @JvmField val callback: LogEvent,
    @JvmField val sessionId: String,
    ) :
    Runnable{
    override fun run() {
        owner.loggingUseCase.execute(
            SessionSaveCallback(
                owner,
                sessionId
            ),
            LoggingUseCase.LoggingRequest(callback))
    }
}
