/*
 * Fans a log call out to a set of adapters: each adapter decides through isLoggable, then receives
 * the message with this instance's app id as subtag. A companion-held registry, seeded with the
 * Logcat adapter, serves static logging through RegistryLogger with no app id. Failures during
 * logging are swallowed.
 */
package app.logging

import app.logging.model.LogEntry
import java.util.Collections

class Logger2 constructor(
    private val appId: String,
    adapters: Set<LogAdapter>
) {

    private val adapters: Set<LogAdapter> = adapters
    /**
     * Filled from the given set into a synchronized LinkedHashSet, so adapters run in the order
     * that set iterated them.
     */
    private val synchronizedAdapters: MutableSet<LogAdapter>

    init {
        synchronizedAdapters = Collections.synchronizedSet(LinkedHashSet())
        synchronizedAdapters.addAll(adapters)
    }

    /**
     * Logs a message on all adapters
     */
    internal fun log(
        level: Int = 5,
        e: Throwable? = null,
        logData: () -> List<LogEntry> = { listOf() },
        message: () -> String
    ) {
        try {
            // Iterating a Collections.synchronizedSet requires holding its lock manually, so this
            // block locks on the set itself.
            synchronized(synchronizedAdapters) {
                synchronizedAdapters.forEach { logger ->
                    logger.takeIf {
                        // The message and logData lambdas run once for each accepting adapter and
                        // not at all when none accept, so text is built only when needed.
                        it.isLoggable(level = level)
                    }?.log(
                        level = level,
                        tag = "MoEngage",
                        subTag = appId,
                        message = message(),
                        logData = logData(),
                        e = e,
                    )
                }
            }
        } catch (e: Throwable) {
        }
    }

    internal companion object {
        val registry = AdapterRegistry()

        /**
         * Runs when the companion is first used, so the registry starts with one default adapter.
         */
        init {
            try {
                registry.adapters.add(
                    DefaultLogAdapter()
                )
            } catch (e: Throwable) {
            }
        }

        @JvmStatic
        @JvmOverloads
        fun logMessage(
            message: () -> String
        ) {
            // Forwards at the default verbose level 5, with no throwable or data.
            RegistryLogger.logToRegistry(
                message = message
            )
        }
    }

    internal object RegistryLogger {
        @JvmOverloads
        fun logToRegistry(
            level: Int = 5,
            e: Throwable? = null,
            logData: () -> List<LogEntry> = { listOf() },
            message: () -> String
        ) {
            try {
                // Null entries in the registry set are skipped by the safe call, and the subtag is
                // always empty.
                registry.adapters.forEach { logger ->
                    logger?.takeIf {
                        it.isLoggable(level = level)
                    }?.log(
                        level = level,
                        tag = "MoEngage",
                        subTag = "",
                        message = message(),
                        logData = logData(),
                        e = e,
                    )
                }
            } catch (e: Throwable) {
            }
        }
    }
}
