/*
 * Holds a batch count and an enabled flag for debugger logging.
 */
package app.tracking.config

internal class DebuggerLogLevel(val batchCount: Int, val enabled: Boolean)
