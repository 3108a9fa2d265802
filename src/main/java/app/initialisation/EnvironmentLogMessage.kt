/*
 * Log text supplier that picks one of two fixed messages by variant.
 */
package app.initialisation

import kotlin.jvm.internal.Lambda

// The owner is not used by the messages.
internal class EnvironmentLogMessage(owner: Any?, val variant: Int) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        // Variant 0 gives the no-saved-environment message, and any other value gives the campaign
        // removal text.
        return when (variant) {
            0 -> "Core_EnvironmentHandler setupEnvironment() : No environment saved, will not switch"
            else -> "AlteDor_1.3.2_CampaignHandler removeNonActiveCampaign() : "
        }
    }
}
