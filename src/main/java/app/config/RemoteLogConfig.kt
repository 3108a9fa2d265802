package app.config

import kotlinx.serialization.Serializable

/**
 * Log settings an instance gets from its remote config: whether its logs are sent, and up to which
 * level (1 error ... 5 verbose, as in LogLevelMaps).
 */
@Serializable
class RemoteLogConfig(val enabled: Boolean, val level: Int)
