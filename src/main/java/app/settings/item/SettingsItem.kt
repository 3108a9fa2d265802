package app.settings.item

import app.conversation.messageitems.MessageItemBuilder
import app.settings.model.SettingsKey
import app.settings.model.SettingsScreen
import app.util4.ignoreStringCompanion

/**
 * Every parameter has a default, so callers name only what differs. Only summary, expanded and
 * alpha are var, so they are the fields that can change after construction.
 */
class SettingsItem(
    val title: String = String.ignoreStringCompanion(),
    var summary: String = String.ignoreStringCompanion(),
    val iconResId: Int = 0,
    val checked: Boolean = false,
    val maxLines: Int = 0,
    val enabled: Boolean = false,
    var expanded: Boolean = false,
    val badge: MessageItemBuilder.MessageMenuType? = null,
    var alpha: Float = 1f,
    val settingsItemType: String = String.ignoreStringCompanion(),
    val clickable: Boolean = true,
    val parentSettings: SettingsScreen = SettingsScreen.VERSION,
    val nestedSettings: SettingsKey = SettingsKey.HELP_FAQ,
    val priority: Int = 5,
    val hidden: Boolean = false
) {
    /**
     * Set once to the default and never taken from the constructor, so every instance starts with
     * the same tag.
     */
    val tag = String.ignoreStringCompanion()
}
