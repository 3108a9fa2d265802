/*
 * Presenter for the user settings screen; settingsDataFactory must be assigned before rows load.
 */
package app.settings.usersettings

import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BaseViewModel

class UserSettingsPresenter : BaseViewModel<SettingsItemsView>() {
    lateinit var settingsDataFactory: MessageItemBuilder
}
