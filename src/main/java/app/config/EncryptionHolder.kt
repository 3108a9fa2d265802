/*
 * Serializable network request setting that groups the encryption setting, the authorization
 * setting and a connection-caching flag. The two-argument constructor turns caching on.
 * networkDataSecurityConfig is a var, so the encryption part can be replaced after construction
 * while the other two stay fixed.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.NetworkRequestConfig")
class EncryptionHolder(
    var networkDataSecurityConfig: EncryptionConfig,
    val networkAuthorizationConfig: NetworkAuthorizationConfig,
    val shouldCacheConnection: Boolean,
) {
    constructor(networkDataSecurityConfig: EncryptionConfig, networkAuthorizationConfig: NetworkAuthorizationConfig) :
        this(networkDataSecurityConfig, networkAuthorizationConfig, true)

    override fun toString(): String {
        return "NetworkRequestConfig(networkDataSecurityConfig=$networkDataSecurityConfig," +
            " networkAuthorizationConfig=$networkAuthorizationConfig," +
            " shouldCacheConnection=$shouldCacheConnection)"
    }

    companion object {
        @JvmStatic
        fun defaultConfig() = EncryptionHolder(
            EncryptionConfig(false),
            NetworkAuthorizationConfig().also { it.isJwtEnabled = false },
        )
    }
}
