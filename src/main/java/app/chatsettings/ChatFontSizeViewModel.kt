/*
 * Holds the font scaler and a late-set item builder, which must be assigned before the settings
 * list loads.
 */
package app.chatsettings

import app.conversation.messageitems.MessageItemBuilder
import app.settings.prefs.FontScaler
import com.app.velvilix.base.BaseViewModel

class ChatFontSizeViewModel(val chatFontSizeManager: FontScaler) : BaseViewModel<SettingsNavigator>() {
    lateinit var settingsDataFactory: MessageItemBuilder


}
