/*
 * Runnable whose action depends on kind: kind 0 turns clicks back on in the notifications settings
 * fragment, and any other kind does nothing.
 */
package app.settings.notifications

import com.app.velvilix.ui.settings.fragment.notifications.NotificationsSettingsFragment

class DeferredActionRunnable(val target: Any, val kind: Int) : Runnable {
    
    override fun run() {
        // Kind 0 treats target as the fragment.
        when (kind) {
            0 -> {
                (target as NotificationsSettingsFragment).clickAllowed = true
            }
        }
    }
}
