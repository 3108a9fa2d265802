/*
 * View model that holds the item builder, whose context the settings loader uses to read its
 * strings.
 */
package app.settings.notifications

import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BaseViewModel

class NotificationSettingsPresenter : BaseViewModel<NotificationSettingsNavigator>() {
     lateinit var settingsDataFactory: MessageItemBuilder
}
