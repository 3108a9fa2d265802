/*
 * Reads one string by key from the Global, Secure or System settings table, each lookup inside
 * TimedRetry.runWithTimeout with a limit of 1000.
 */
package app.device

import app.device.TimedRetry
import android.content.ContentResolver
import android.provider.Settings

class SettingsReader(private val contentResolver: ContentResolver?) {
    fun getGlobalSetting(key: String): String {
        return TimedRetry.runWithTimeout(1000L) {
            // A null resolver or a missing value fails the block, and getOrElse then falls back to
            // an empty string, the same way in all three readers.
            Settings.Global.getString(contentResolver!!, key)!!
        }.getOrElse { "" }
    }

    fun getSecureSetting(key: String): String {
        return TimedRetry.runWithTimeout(1000L) {
            Settings.Secure.getString(contentResolver!!, key)!!
        }.getOrElse { "" }
    }

    fun getSystemSetting(key: String): String {
        return TimedRetry.runWithTimeout(1000L) {
            Settings.System.getString(contentResolver!!, key)!!
        }.getOrElse { "" }
    }
}
