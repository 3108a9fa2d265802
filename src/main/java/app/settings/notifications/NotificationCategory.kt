/*
 * The three notification groups passed to the channel manager when sound and vibration settings
 * are applied.
 */
package app.settings.notifications

enum class NotificationCategory {
    MESSAGES,
    GROUPS,
    CALLS
}
