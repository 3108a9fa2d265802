/*
 * Lists the settings destinations, with one constant per screen or flow, ending with the main
 * settings page.
 */
package app.settings.model

enum class SettingsScreen {

    LINK_DEVICE_SETTINGS,
    PROFILE_SETTINGS,
    NOTIFICATION_PERMISSION,
    FULL_SCREEN_INTENT,
    ACCOUNT_SETTINGS,
    PRIVACY_SETTINGS,
    CHAT_SETTINGS,
    HELP_SETTINGS,
    NOTIFICATIONS_SETTINGS,
    EXPLORE,
    INVITE_FRIEND,
    GENERATE_OTP,
    DATA_AND_STORAGE,
    WEBRTC_CALL_SETTINGS,
    VERSION,
    APPEARANCE,
    MAIN_SETTINGS
}
