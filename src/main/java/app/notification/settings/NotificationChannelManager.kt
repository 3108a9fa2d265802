/*
 * Builds versioned notification channel IDs and creates, names and rebuilds the app's message and
 * group-message notification channels. An ID is a base string plus an optional infix plus a
 * version number kept in SecureSettings, so changing a channel means registering it under the next
 * version and storing that version through a callback. applySoundSettings and
 * applyVibrationSettings pass a configurer to recreateChannel, which copies the old channel, lets
 * the configurer change it and registers the result.
 */
package app.notification.settings

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContextWrapper
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import app.call.SecureSettings
import app.calling.screen.NotificationDateMonthHelper
import app.settings.notifications.NotificationCategory
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsOutGoingMessage

object NotificationChannelManager {

    /**
     * Concatenates baseId, specificIDForChannelName and the version; with increment the version is
     * raised by one first and handed to updateVersion. For example baseId "msg", version 3 and
     * increment true calls updateVersion(4) and returns "msg4", while increment false returns
     * "msg3" without calling the callback.
     */
    fun buildChannelId(
        version: Int,
        increment: Boolean,
        baseId: String,
        specificIDForChannelName: String = "",
        updateVersion: (Int) -> Unit = {}
    ): String {
        return if (increment) {
            val newVersion = version + 1
            updateVersion(newVersion)
            baseId + specificIDForChannelName + newVersion
        } else {
            baseId + specificIDForChannelName + version
        }
    }

    fun createChannel(
        version: Int,
        channelBaseId: String,
        uri: Uri?,
        manager: NotificationManager,
        updateVersion: (Int) -> Unit,
        updateDefaultVibration: (LongArray) -> Unit
    ): NotificationChannel {
        // Always bumps the version, so each call stores a new version through updateVersion and
        // registers the channel under a new ID; getChannelName and recreateChannel find it only if
        // the new version is stored under the key they read.
        val channel = NotificationChannelFactory.createChannel(NotificationManager.IMPORTANCE_HIGH, buildChannelId(version, true, channelBaseId, updateVersion = updateVersion), channelBaseId)
        channel.setShowBadge(true)
        // A null uri leaves the channel without sound.
        channel.setSound(uri, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).build())
        NotificationChannelLightColor.setLightColorBlue(channel)
        channel.vibrationPattern = VibrationPattern.Default.arrayOfVibrationPattern
        // The default pattern is reported after it is set, so the caller's stored vibration
        // matches what the channel uses.
        updateDefaultVibration(channel.vibrationPattern)
        channel.enableVibration(true)
        NotificationChannelLightsEnabler.enableLights(channel)
        NotificationDateMonthHelper.setChatGroup(channel)
        manager.createNotificationChannel(channel)
        return channel
    }

    /**
     * Outgoing messages and messages with no conversation mode, a null message included, get the
     * early_out_velvilix_notify string. Group conversations get the group base plus the stored
     * group version, and any other mode gets the messages base plus the stored messages version.
     * The outgoing check comes first, so an outgoing group message still gets the early_out
     * string. Passing increment false reads the current ID and leaves the stored version alone.
     */
    fun getChannelName(message: Message?, preferenceManager: SecureSettings): String {
        return if (message != null && message.isMessageConsiderAsOutGoingMessage()) {
            VelvilixApp.instance.getString(R.string.early_out_velvilix_notify)
        } else if (message?.conversation?.mode == Conversation.MODE_MULTI) {
            val version = preferenceManager.getInt(0, "group_notification_channel_version")
            buildChannelId(version, false, VelvilixApp.instance.getString(R.string.channel_group_messages))
        } else if (message?.conversation?.mode == null) {
            VelvilixApp.instance.getString(R.string.early_out_velvilix_notify)
        } else {
            val version = preferenceManager.getInt(0, "notification_channel_version")
            buildChannelId(version, false, VelvilixApp.instance.getString(R.string.notification_channel_messages))
        }
    }

    /**
     * Below Android O, where notification channels do not exist, nothing happens; an empty list
     * changes nothing.
     */
    fun applyVibrationSettings(wrapper: ContextWrapper, preferenceManager: SecureSettings, notificationOperationFor: List<NotificationCategory>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationOperationFor.forEach { category ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    recreateChannel(wrapper, preferenceManager, category, VibrationChannelConfigurer(category, preferenceManager))
                }
            }
        }
    }

    fun applySoundSettings(wrapper: ContextWrapper, preferenceManager: SecureSettings, notificationOperationFor: List<NotificationCategory>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationOperationFor.forEach { category ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    recreateChannel(wrapper, preferenceManager, category, SoundChannelConfigurer(category, preferenceManager))
                }
            }
        }
    }

    fun recreateChannel(wrapper: ContextWrapper, preferenceManager: SecureSettings, notificationCategory: NotificationCategory, function: (NotificationChannel) -> Unit) {
        // Without a NotificationManager the method returns before any version is bumped or stored.
        val manager = wrapper.getSystemService(NotificationManager::class.java) ?: return
        // MESSAGES and CALLS both fall into the messages scope, so a CALLS update rebuilds the
        // messages channel.
        val scopeData = if (notificationCategory == NotificationCategory.GROUPS) {
            Pair(R.string.channel_group_messages, "group_notification_channel_version")
        } else {
            Pair(R.string.notification_channel_messages, "notification_channel_version")
        }
        val version = preferenceManager.getInt(0, scopeData.second)
        val channelBaseId = wrapper.getString(scopeData.first)
        // Example: stored group version 2 gives old ID base+"2" and new ID base+"3", and
        // ChannelVersionSaver receives 3 even if no old channel exists.
        val oldChannelId = buildChannelId(version, false, channelBaseId, "")
        // Channel settings cannot be changed after creation, so a new channel with a bumped version replaces the old one
        val newChannelId = buildChannelId(version, true, channelBaseId, "") { ChannelVersionSaver(notificationCategory, preferenceManager).invoke(it) }
        val oldChannel = manager.getNotificationChannel(oldChannelId)
        val newChannel: NotificationChannel
        if (oldChannel != null) {
            // The old channel is deleted, and its importance, badge, sound URI, light, vibration
            // and group are copied, so settings the user changed in the system survive except what
            // function overwrites.
            manager.deleteNotificationChannel(oldChannel.id)
            newChannel = NotificationChannelFactory.createChannel(oldChannel.importance, newChannelId, channelBaseId)
            newChannel.setShowBadge(oldChannel.canShowBadge())
            newChannel.setSound(oldChannel.sound, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).build())
            newChannel.lightColor = oldChannel.lightColor
            newChannel.vibrationPattern = oldChannel.vibrationPattern
            newChannel.enableVibration(oldChannel.shouldVibrate())
            newChannel.enableLights(oldChannel.shouldShowLights())
            newChannel.group = oldChannel.group
        } else {
            // If no old channel exists, a fresh one is made with the same defaults as createChannel,
            // using newChannelId and left unregistered until function has been applied. The default
            // vibration is not stored, so the pattern the user just chose stays.
            newChannel = NotificationChannelFactory.createChannel(NotificationManager.IMPORTANCE_HIGH, newChannelId, channelBaseId)
            newChannel.setShowBadge(true)
            newChannel.setSound(NotificationSounds.getNotificationUri(notificationCategory, preferenceManager), AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).build())
            NotificationChannelLightColor.setLightColorBlue(newChannel)
            newChannel.vibrationPattern = VibrationPattern.Default.arrayOfVibrationPattern
            newChannel.enableVibration(true)
            NotificationChannelLightsEnabler.enableLights(newChannel)
            NotificationDateMonthHelper.setChatGroup(newChannel)
        }
        // function runs before registration, so the configurer's sound or vibration is part of the
        // registered channel.
        function(newChannel)
        manager.createNotificationChannel(newChannel)
    }
}
