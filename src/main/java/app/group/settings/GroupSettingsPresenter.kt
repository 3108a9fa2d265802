package app.group.settings

import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BaseViewModel

/**
 * Holds the builder whose context supplies strings for the group settings list; set before the
 * items are built.
 */
class GroupSettingsPresenter : BaseViewModel<GroupSettingsNavigator>() {

    lateinit var settingsDataFactory: MessageItemBuilder
}
