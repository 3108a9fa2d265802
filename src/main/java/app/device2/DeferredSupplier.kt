package app.device2

import android.content.Context
import android.net.ConnectivityManager

/**
 * Deferred value selected by [kind]: 0 looks up the connectivity manager from the
 * context in [target], the other kinds return fixed log messages.
 */
class DeferredSupplier(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    /**
     * Any kind other than 0 or 1 returns the second message.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // For kind 0, target must be a Context, or the cast throws.
                val systemService = (target as Context).getSystemService(Context.CONNECTIVITY_SERVICE)
                // Returns null rather than throwing if the service is missing or of another type.
                systemService as? ConnectivityManager
            }
            1 -> "PushBase_8.3.2_RedirectionHandler onHandleRedirection() : Will redirect user"
            else -> "Core_ScreenNameTrackingHelper getWhiteListedScreenNames(): Filtering Screen Names"
        }
    }
}
