/*
 * Serializable switches for periodic and background data sync; each @Required field must be
 * present when decoding, so the Kotlin defaults apply only to direct construction.
 */
package app.config

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class DataSyncConfig(
    @Required val isPeriodicSyncEnabled: Boolean = true,
    @Required val periodicSyncInterval: Long = -1L,
    @Required val isBackgroundSyncEnabled: Boolean = true
) {
    override fun toString(): String {
        return "(isPeriodicSyncEnabled=$isPeriodicSyncEnabled, periodicSyncInterval=$periodicSyncInterval, isBackgroundSyncEnabled=$isBackgroundSyncEnabled)"
    }
}
