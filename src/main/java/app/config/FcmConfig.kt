/*
 * Serializable flag for whether FCM registration is enabled, with a short string form.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable
class FcmConfig(val isRegistrationEnabled: Boolean) {

    override fun toString(): String {
        return "(isRegistrationEnabled=$isRegistrationEnabled)"
    }


}
