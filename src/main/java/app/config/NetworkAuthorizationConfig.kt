/*
 * Serializable, mutable JWT switch; @Required means decoding fails unless the input includes
 * isJwtEnabled, despite its default.
 */
package app.config

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class NetworkAuthorizationConfig {

    @Required
    var isJwtEnabled: Boolean = false

    override fun toString(): String {
        return "NetworkAuthorizationConfig(isJwtEnabled=$isJwtEnabled)"
    }
}
