/*
 * Forwards log lines to every SDK instance whose own log config is enabled and covers the level,
 * submitting a SocketClient task to that instance's analytics executor. The tag and subtag are not
 * forwarded.
 */
package app.logging

import app.logging.model.LogEntry
import android.content.Context
import app.instance.SdkInstanceManager
import app.instance.SdkInstanceRegistry

internal class MultiInstanceLogAdapter(
    private val context: Context
) : LogAdapter {
    override fun log(
        level: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogEntry>,
        e: Throwable?
    ) {
        try {
            val instanceList = SdkInstanceManager.instances.values
            // A level 4 call reaches an enabled instance at level 5 but skips one at level 3 or
            // one that is disabled.
            instanceList.forEach { sdkInstance ->
                val logConfig = sdkInstance.config.logConfig
                //log in all instances whose log level is greater than or equal to the log level.
                if (logConfig.enabled && logConfig.level >= level) {
                    val analyticsHandler =
                        SdkInstanceRegistry.getAnalyticsHandler(
                            context = context,
                            sdkInstance = sdkInstance
                        )
                    // Submission is asynchronous: log returns before the task runs, and failures
                    // inside the task are not caught here.
                    analyticsHandler.executor.submit(
                        SocketClient(
                            analyticsHandler = analyticsHandler,
                            level = level,
                            message = message,
                            logData = logData,
                            exception = e
                        )
                    )
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Always true, because filtering happens per instance inside log.
     */
    override fun isLoggable(level: Int): Boolean {
        return true
    }
}
