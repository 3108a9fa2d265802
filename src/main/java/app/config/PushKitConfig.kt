/*
 * Serializable registration switch, off by default; @Required makes decoding fail when the field
 * is missing even though a default exists.
 */
package app.config

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.PushKitConfig")
class PushKitConfig(@Required val isRegistrationEnabled: Boolean = false) {
    override fun toString(): String {
        return "(isTokenRegistrationEnabled=$isRegistrationEnabled)"
    }
}
