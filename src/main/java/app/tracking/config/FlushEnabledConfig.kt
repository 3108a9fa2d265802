/*
 * Holds a single flag saying whether flushing is enabled.
 */
package app.tracking.config

internal class FlushEnabledConfig(val enabled: Boolean)
