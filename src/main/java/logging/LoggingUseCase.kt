package logging

import usecase.UseCase2

/**
 * Sends one [LogEvent] to the server's logging service: `execute(callback, LoggingRequest(event))`.
 * A null callback sends the event and reports nothing back.
 */
class LoggingUseCase(private val api: LoggingApi) : UseCase2<LoggingUseCase.LoggingRequest, Any?>() {

    data class LoggingRequest(val logEvent: LogEvent)

    override suspend fun buildUseCase(params: LoggingRequest?): Any? = api.sendLog(params!!.logEvent)
}
