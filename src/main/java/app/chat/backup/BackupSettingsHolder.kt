/*
 * Holds a SecureSettings reference that must be assigned before its first read.
 */
package app.chat.backup

import app.call.SecureSettings

class BackupSettingsHolder {
	lateinit var prefs : SecureSettings
}
