/*
 * Channel configurer that applyVibrationSettings passes to recreateChannel; it sets the category's
 * stored vibration pattern, or an empty pattern when isToneEnabled is false, so vibration follows
 * the same switch as sound.
 */
package app.notification.settings

import android.app.NotificationChannel
import app.call.SecureSettings
import app.settings.notifications.NotificationCategory

class VibrationChannelConfigurer(
    private val notificationCategory: NotificationCategory,
    private val preferenceManager: SecureSettings
) : (NotificationChannel) -> Unit {

    override fun invoke(channel: NotificationChannel) {
        val enabled = NotificationSounds.isToneEnabled(notificationCategory, preferenceManager)
        channel.vibrationPattern = if (enabled) NotificationSounds.getVibrationPattern(notificationCategory, preferenceManager) else LongArray(0)
    }
}
