/*
 * Serializable log settings: a numeric level defaulting to 3, and release-build logging off by
 * default.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable
class LogConfig(val level: Int = 3, val isEnabledForReleaseBuild: Boolean = false) {
    override fun toString(): String {
        return "LogConfig(level=$level, isEnabledForReleaseBuild=$isEnabledForReleaseBuild)"
    }
}
