/*
 * View model holding the item builder whose context the background settings loader reads.
 */
package chat.background.settings

import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BaseViewModel

class ChatBackgroundViewModel : BaseViewModel<BackgroundNavigator>() {
    lateinit var settingsDataFactory: MessageItemBuilder
}
