package channelcreation

import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.conversation.main.entities.Conversation

/** The channel creation screen, as [ChannelCreationViewModel] reports to it. */
interface ChannelCreationNavigator : AlertPresenter {
    /** Called once the new channel's picture is uploaded, with the updated conversation. */
    fun onConversationReady(conversation: Conversation)
}
