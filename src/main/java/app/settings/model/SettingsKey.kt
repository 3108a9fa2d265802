/*
 * Names each setting or action offered by the settings screens, grouped by area: account, privacy,
 * chat, backup, notifications, help, links, WebRTC calls and group permissions. The enum holds no
 * data or behaviour of its own.
 */
package app.settings.model

/**
 * Inserting or reordering constants shifts the ordinal of every later constant. Renaming one
 * changes its name() and what valueOf accepts, so any stored or compared form of a key changes
 * with it.
 */
enum class SettingsKey {

    ACCOUNT_NUMBER,
    ACCOUNT_DELETE,

    CHANGE_NUMBER,
    PERMANENT_CONTACT,
    LOG_OUT,

    PRIVACY_READ_RECIPTS,
    PRIVACY_LAST_SEEN,
    PRIVACY_ONLINE_VISIBILITY,
    PRIVACY_PROFILE_PHOTO,
    PRIVACY_BLOCKED_CONTACTS,
    PRIVACY_APP_LOCK,
    PRIVACY_HIDDEN_CHAT,
    PRIVACY_GROUPS,
    PRIVACY_OTHER_PARTY_TIME,
    PRIVACY_SPEAKER_REMINDER,


    CHAT_LANGUAGE,
    CHAT_TRANSLATE_LANGUAGE,
    CHAT_TRANSCRIBE_LANGUAGE,
    CHAT_THEME,
    CHAT_BACKGROUND,
    CHAT_BACKUP,
    CHAT_ENTER_IS_SEND,
    CHAT_GOOGLE_DRIVE,
    CHAT_SCHEDULE_BACKUP,


    CHAT_GOOGLE_ACCOUNT,
    CHAT_BACKUP_USER_CELLULAR,
    CHAT_BACKUP_VIDEO_ALSO,

    CHAT_MIGRATION_HISTORY,
    CHAT_FONT_SIZE,

    AUTO_DOWNLOAD_ON_DATA,
    AUTO_DOWNLOAD_ON_WIFI,
    AUTO_DOWNLOAD_ON_ROAMING,

    HELP_FAQ,
    HELP_FEEDBACK,
    HELP_TNC,
    HELP_PRIVACY_POLICY,
    WHATS_NEW,
    HELP_RATE_US,
    HELP_CONTACT_US,

    BACKGROUND_GALLERY,
    BACKGROUND_SOLID_COLORS,
    BACKGROUND_RESET,

    APP_LOCK_PIN,
    APP_LOCK_FINGERPRINT,

    NOTIFICATION_MESSAGES,
    NOTIFICATION_GROUPS,
    NOTIFICATION_CALLS,
    NOTIFICATION_TONES,
    NOTIFICATION_SOUND,
    NOTIFICATION_VIBRATE,
    LESS_DATA,
    NOTIFICATION_REACTION,

    HD_VIDEO_CALL,

    EXPLORE_GAMES,
    EXPLORE_NEWS,

    COPY_LINK,
    SHARE_LINK,
    RESET_LINK,
    QR_CODE,


    CALL_TYPE,

    // Profile Settings
    PROFILE_SETTINGS,

    // webRTC call.
    WEBRTC_CALL_TURN_ONLY,
    WEBRTC_CALL_TCP_ONLY,

    OPTIMIZED_CALLS,

// App logger
    APP_LOGGER,

    // Group permissions
    SEND_MESSAGES,
    MODIFY_GROUP_INFO,
    ADD_MEMBERS,
    /**
     * The enum declares no properties or methods, so the last constant needs no trailing
     * semicolon.
     */
    MANAGE_ADMIN



}
