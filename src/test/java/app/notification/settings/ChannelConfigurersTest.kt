package app.notification.settings

import android.app.NotificationChannel
import android.app.NotificationManager
import android.provider.Settings
import app.call.SecureSettings
import app.settings.notifications.NotificationCategory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Notification channels take each category's chosen vibration and sound, and a tone switched off leaves the channel silent and still. */
@RunWith(RobolectricTestRunner::class)
class ChannelConfigurersTest {
    private val prefs = SecureSettings(RuntimeEnvironment.getApplication())

    private fun channel(category: NotificationCategory) = NotificationChannel("c", "c", NotificationManager.IMPORTANCE_HIGH).also {
        VibrationChannelConfigurer(category, prefs)(it)
        SoundChannelConfigurer(category, prefs)(it)
    }

    @Test
    fun eachCategoryTakesItsOwnVibrationAndDefaultSound() {
        prefs.setGroupMessageVibration(VibrationPattern.Short.arrayOfVibrationPattern)
        prefs.setCallVibration(VibrationPattern.Off.arrayOfVibrationPattern)
        assertArrayEquals(VibrationPattern.Short.arrayOfVibrationPattern, channel(NotificationCategory.GROUPS).vibrationPattern)
        val messages = channel(NotificationCategory.MESSAGES)
        assertArrayEquals(VibrationPattern.Default.arrayOfVibrationPattern, messages.vibrationPattern)
        assertEquals("groupchat_notification", messages.sound.lastPathSegment)
        assertEquals(Settings.System.DEFAULT_RINGTONE_URI, channel(NotificationCategory.CALLS).sound)
    }

    @Test
    fun aToneSwitchedOffSilencesOnlyItsCategory() {
        prefs.putBoolean2("is_group_message_tone_on_off", false)
        val groups = channel(NotificationCategory.GROUPS)
        assertNull(groups.sound)
        assertEquals(0, groups.vibrationPattern?.size ?: 0)
        assertArrayEquals(VibrationPattern.Default.arrayOfVibrationPattern, channel(NotificationCategory.MESSAGES).vibrationPattern)
        assertNull(NotificationSounds.parseNotificationUri("SILENT", true))
    }
}
