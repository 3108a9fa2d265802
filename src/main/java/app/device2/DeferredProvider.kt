package app.device2

import android.provider.Settings
import inapp.nudge.InAppNudgeHolder

/**
 * Deferred value selected by [kind]: 0 reads a global setting through the resolver
 * held by [target], the other kind builds a log message from the nudge tag.
 */
class DeferredProvider(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // For kind 0, target must be a ResolverHolder; any other kind expects an
                // InAppNudgeHolder.
                val resolver = (target as ResolverHolder).resolver
                // getString returns null for an unset setting, and assigning that to a non-null
                // String throws.
                val value: String = Settings.Global.getString(resolver, GlobalSettingKey.value())
                value
            }
            else -> "${(target as InAppNudgeHolder).tag} getImageController(): Will create the image/gif controller"
        }
    }
}
