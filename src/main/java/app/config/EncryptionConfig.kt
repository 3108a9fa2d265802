/*
 * Serializable network encryption setting: an enable flag plus encoded debug and release keys. The
 * flag-only constructor leaves both keys empty, and toString shows only the release key.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.NetworkDataSecurityConfig")
class EncryptionConfig(
    val isEncryptionEnabled: Boolean,
    val encryptionEncodedDebugKey: String,
    val encryptionEncodedReleaseKey: String,
) {
    constructor(isEncryptionEnabled: Boolean) : this(isEncryptionEnabled, "", "")

    override fun toString(): String {
        return "NetworkDataSecurityConfig(isEncryptionEnabled=$isEncryptionEnabled," +
            " encryptionKey=${encryptionEncodedReleaseKey})"
    }
}
