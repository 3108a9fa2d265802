package app.notification.settings

import com.app.velvilix.ui.settings.fragment.notifications.operations.NotificationSettingsOperationsFragment

/**
 * Posted after each tap on a notification settings row: kind 0 lets the fragment take taps again.
 */
class VideoEditorSetupTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as NotificationSettingsOperationsFragment).clickEnabled = true
        }
    }
}
