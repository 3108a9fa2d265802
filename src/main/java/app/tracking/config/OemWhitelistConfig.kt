package app.tracking.config

/**
 * Model to hold the white listed OEMs.
 * @param whiteListedOems Set of whitelisted OEMs.
 */
internal class OemWhitelistConfig(val timestamp: Long, val whiteListedOems: Set<String>)
