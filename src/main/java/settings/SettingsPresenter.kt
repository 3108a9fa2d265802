/*
 * View model holding the item factory that SettingsLoader reads and the navigator it notifies.
 */
package settings

import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BaseViewModel

class SettingsPresenter: BaseViewModel<SettingsNavigator>() {

    lateinit var settingsDataFactory: MessageItemBuilder

}
