package background

import com.app.velvilix.base.BaseViewModel
import app.conversation.messageitems.MessageItemBuilder
import app.call.SecureSettings

/**
 * Shared state for background selection; both lateinit fields must be set before options are
 * loaded.
 */
class BackgroundSettingsViewModel : BaseViewModel<BackgroundSelectionNavigator>() {
    lateinit var settingsDataFactory: MessageItemBuilder
    lateinit var preferenceManager: SecureSettings
    /**
     * Index of the selected color, or -1 for none or not yet read.
     */
    var selectedColor: Int = -1

    /** Marks that a chat background has been chosen. */
    fun setChatBackgroundSet() {
        preferenceManager.putBoolean2("is_chat_background_set", true)
    }

    /** Stores the chosen background ("color:<index>" for a solid color), read back on load. */
    fun setChatBackground(path: String) {
        preferenceManager.putEncryptedString("chat_background_path", path, true)
    }
}
