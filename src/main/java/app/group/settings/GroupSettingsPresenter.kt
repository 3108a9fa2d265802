package app.group.settings

import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BasePresenter

/**
 * Holds the builder whose context supplies strings for the group settings list; set before the
 * items are built.
 */
class GroupSettingsPresenter : BasePresenter<GroupSettingsNavigator>() {

    lateinit var settingsDataFactory: MessageItemBuilder
}
