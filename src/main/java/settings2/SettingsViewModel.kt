package settings2

import app.call.SecureSettings
import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel

/**
 * Settings screen ViewModel.
 * Holds its dependencies as lateinit vars.
 */
class SettingsViewModel : BaseViewModel<AlertPresenter>(){

    lateinit var repository: MessageItemBuilder
    /**
     * Must be assigned before any setter runs, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: SecureSettings
}
