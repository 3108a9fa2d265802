package app.settings.usersettings

import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BaseFragmentPresenter

class UserSettingsPresenter : BaseFragmentPresenter<SettingsItemsView>() {
    /**
     * Must be assigned before LoadSettingsItemsAction runs, or reading it throws.
     */
    lateinit var settingsDataFactory: MessageItemBuilder
}
