package app.config

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration for RTT.
 *
 * Default configuration is set with [isBackgroundSyncEnabled] set to true.
 *
 * @property isBackgroundSyncEnabled default `true`
 *
 */
@Serializable
@SerialName("com.moengage.core.config.RttConfig")
class RttConfig constructor(
    @Required val isBackgroundSyncEnabled: Boolean = true
) {
    /**
     * Output omits the class name, for example "(isBackgroundSyncEnabled=true)".
     */
    override fun toString(): String {
        return "(isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
    }
}
