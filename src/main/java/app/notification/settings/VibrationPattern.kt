/*
 * Named vibration timing arrays: Off is empty, and Default is the fallback in NotificationSounds.
 */
package app.notification.settings

enum class VibrationPattern(var arrayOfVibrationPattern: LongArray) {
    Off(longArrayOf()),
    Default(longArrayOf(0, 250, 200, 250, 1500)),
    Short(longArrayOf(0, 50, 200, 50, 1500)),
    Long(longArrayOf(0, 400, 200, 400, 1500));
}
