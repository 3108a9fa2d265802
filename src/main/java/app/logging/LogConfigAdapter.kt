/*
 * Log adapter driven by a remote log config: it adds key-value data to the message and prints it
 * to Logcat with the subtag kept, when the config allows the level.
 */
package app.logging

import app.logging.model.LogEntry
import app.config.RemoteLogConfig
import app.sdk2.SdkFlags

internal class LogConfigAdapter(private val logConfig: RemoteLogConfig) : LogAdapter {

    override fun log(
        level: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogEntry>,
        e: Throwable?
    ) {
        try {
            val finalMessage: String =
                LogUtil.appendLogData(message = message, logData = logData)
            LogUtil.logMessage(
                level = level,
                tag = tag,
                subTag = subTag,
                message = finalMessage,
                e1 = e,
            )
        } catch (e: Throwable) {
        }
    }

    override fun isLoggable(level: Int): Boolean {
        // Higher numbers are more verbose; with config level 3, levels 1 to 3 pass and 4 or 5 are
        // refused. The debug flag can stand in for enabled but never raises the level cap.
        return (logConfig.enabled || SdkFlags.debugEnabled) && logConfig.level >= level
    }
}
