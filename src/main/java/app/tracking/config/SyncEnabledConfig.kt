/*
 * Holds a single flag saying whether syncing is enabled.
 */
package app.tracking.config

internal class SyncEnabledConfig(val enabled: Boolean)
