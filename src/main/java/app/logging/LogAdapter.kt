package app.logging

import app.logging.model.LogEntry

/**
 * Level follows LogLevelMaps: 1 error up to 5 verbose, so a higher number means more detail.
 */
interface LogAdapter {

    /**
     * Logs the given statement
     *
     * @param level Log level
     * @param tag Log tag
     * @param subTag Text put before the message, if not blank
     * @param message Message to log
     * @param logData Key-value data added to the message
     * @param e Optional exception to log
     */
    fun log(
        level: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogEntry>,
        e: Throwable?
    )

    /**
     * Checks if [level] can be logged
     *
     * @param level Log level
     * @return boolean stating if level can be logged
     */
    fun isLoggable(level: Int): Boolean
}
