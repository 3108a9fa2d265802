/*
 * Serializable wrapper around one environment value, with a string form naming that environment.
 */
package app.config

import app.config.MoEngageEnvironment
import kotlinx.serialization.Serializable

@Serializable
class MoEngageEnvironmentConfig(val environment: MoEngageEnvironment) {

    override fun toString(): String {
        return "MoEngageEnvironmentConfig(environment=$environment)"
    }
}
