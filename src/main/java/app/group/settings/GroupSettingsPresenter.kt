package app.group.settings

import androidx.lifecycle.viewModelScope
import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BasePresenter
import kotlinx.coroutines.launch

/**
 * Holds the builder whose context supplies strings for the group settings list; set before the
 * items are built.
 */
class GroupSettingsPresenter : BasePresenter<GroupSettingsNavigator>() {

    lateinit var settingsDataFactory: MessageItemBuilder

    /**
     * Builds the group settings list from the current conversation and hands it to the navigator.
     */
    fun showSettigsItems() {
        viewModelScope.launch { GroupSettingsItemsLambda(this@GroupSettingsPresenter).invoke() }
    }
}
