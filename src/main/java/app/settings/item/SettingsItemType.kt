package app.settings.item

/**
 * Entries are plain constants with no payload; their declared order fixes ordinal values, so
 * reordering changes any ordinal-based mapping.
 */
enum class SettingsItemType {
    TYPE_ITEM_DOWN_SUMMARY_AND_DESCRIPTION,
    TYPE_ITEM_DOWN_SUMMARY,
    TYPE_DIVIDER_STYLE1,
    TYPE_INSIDE_GRADIENT_SEPARATOR_STYLE,
    TYPE_ITEM_STRAIGHT_SUMMARY,
    TYPE_APP_VERSION,
    TYPE_TEXT,
    TYPE_ITEM_DIALOGUE_CONFIRMATION,
    TYPE_ITEM_NOTIFICATION,
    TYPE_ITEM_FULL_SCREEN_INTENT
}
