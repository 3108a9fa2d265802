/*
 * Holds the item builder that NotificationSettingsLoader reads, which must be assigned before
 * loading.
 */
package app.notification.settings

import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BaseViewModel

class NotificationSettingsViewModel : BaseViewModel<NotificationItemsView>() {
    lateinit var settingsDataFactory: MessageItemBuilder
}
