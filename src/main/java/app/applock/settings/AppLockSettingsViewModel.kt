/*
 * Settings view model whose row builder the loader reads; both fields are lateinit and throw if
 * read before assignment.
 */
package app.applock.settings

import app.call.SecureSettings
import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BaseViewModel

class AppLockSettingsViewModel : BaseViewModel<AppLockItemsCallback>() {
    lateinit var settingsDataFactory: MessageItemBuilder
    lateinit var preferenceManager: SecureSettings
}
