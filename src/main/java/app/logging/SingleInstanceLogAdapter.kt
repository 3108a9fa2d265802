/*
 * Sends log lines for one SDK instance as a SocketClient task on its analytics executor, gated by
 * that instance's log config.
 */
package app.logging

import app.logging.model.LogEntry
import android.content.Context
import app.instance.SdkInstanceRegistry
import sdk.internal.model.SdkInstance2

internal class SingleInstanceLogAdapter(
    private val context: Context,
    private val sdkInstance: SdkInstance2
) : LogAdapter {
    /**
     * Does not recheck the level and has no try block; Logger2 calls it only after isLoggable
     * passes and catches any throw.
     */
    override fun log(
        level: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogEntry>,
        e: Throwable?
    ) {
        val analyticsHandler =
            SdkInstanceRegistry.getAnalyticsHandler(
                context = context,
                sdkInstance = sdkInstance
            )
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

    override fun isLoggable(level: Int): Boolean {
        val logConfig = sdkInstance.config.logConfig
        // With config level 2, only error and warn pass.
        return logConfig.enabled && logConfig.level >= level
    }
}
