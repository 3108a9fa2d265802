/*
 * Log adapter that adds key-value data to the message and writes it to Logcat through LogUtil,
 * gated only by the SDK debug flag.
 */
package app.logging

import app.logging.model.LogEntry
import app.sdk2.SdkFlags

internal class DefaultLogAdapter : LogAdapter {
    override fun log(
        level: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogEntry>,
        e: Throwable?
    ) {
        // Any failure while formatting or printing is swallowed, so logging never throws to the
        // caller.
        try {
            val finalMessage: String =
                LogUtil.appendLogData(message = message, logData = logData)
            // The subtag is replaced with an empty one, so no prefix is ever added here.
            LogUtil.logMessage(
                level = level,
                tag = tag,
                subTag = "",
                message = finalMessage,
                e1 = e,
            )
        } catch (e: Throwable) {
        }
    }

    /**
     * The level is ignored: with debug on every level passes, otherwise none do.
     */
    override fun isLoggable(level: Int): Boolean {
        return SdkFlags.debugEnabled
    }
}
