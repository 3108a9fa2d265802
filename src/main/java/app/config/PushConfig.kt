/*
 * Serializable push settings: a retry interval marked @Required, so decoding fails without it,
 * plus three lateinit sub-settings. A plain constructor leaves those unset, so reading them or
 * calling toString before assignment throws, while defaultConfig fills all four.
 */
package app.config

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.PushConfig")
class PushConfig {
    @Required
    var tokenRetryInterval: Long = 0
    lateinit var meta: MetaConfig
    lateinit var fcm: FcmConfig
    lateinit var pushKit: PushKitConfig

    override fun toString(): String {
        return "(tokenRetryInterval=$tokenRetryInterval, meta=$meta, fcm=$fcm, pushKit=$pushKit)"
    }

    companion object {
        @JvmStatic
        fun defaultConfig(): PushConfig {
            return PushConfig().also {
                it.tokenRetryInterval = 20
                it.meta = MetaConfig(-1, -1)
                it.fcm = FcmConfig(true)
                it.pushKit = PushKitConfig()
            }
        }
    }
}
