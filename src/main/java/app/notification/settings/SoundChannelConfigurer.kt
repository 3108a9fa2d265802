/*
 * Channel configurer that recreateChannel applies during applySoundSettings: it sets the
 * category's stored notification sound when the tone is enabled and clears the sound otherwise.
 */
package app.notification.settings

import android.app.NotificationChannel
import android.media.AudioAttributes
import app.call.SecureSettings
import app.settings.notifications.NotificationCategory

class SoundChannelConfigurer(
    private val notificationCategory: NotificationCategory,
    private val preferenceManager: SecureSettings
) : (NotificationChannel) -> Unit {

    override fun invoke(channel: NotificationChannel) {
        val enabled = NotificationSounds.isToneEnabled(notificationCategory, preferenceManager)
        // A null URI makes the rebuilt channel silent.
        val uri = if (enabled) NotificationSounds.getNotificationUri(notificationCategory, preferenceManager) else null
        channel.setSound(uri, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).build())
    }
}
