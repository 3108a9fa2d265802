package app.device2

import android.content.Context
import android.os.UserManager
import source.ValueSource

/**
 * Deferred value selected by [kind]: 0 looks up the user manager from the context
 * in [target], 1 returns a fixed log message, the rest asks [target] for its value.
 */
class DeferredServiceLookup(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Throws if target is not a Context or if the service lookup returns null.
            0 -> (target as Context).getSystemService(Context.USER_SERVICE) as UserManager
            1 -> "Core_BatchHelper getBatchData() : single batch size limit exceeded, adding to drop list"
            else -> (target as ValueSource).provide()
        }
    }
}
