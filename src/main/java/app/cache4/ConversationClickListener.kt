package app.cache4

import android.view.View
import app.config3.CommunicationUrlHolder
import app.ui.helpers.isAdminAddress
import com.app.velvilix.conversation.main.entities.Conversation

internal class ConversationClickListener(private val holder: ConversationOverviewViewHolder, private val conversation: Conversation) : View.OnClickListener {
    override fun onClick(view: View) {
        // Admin addresses and the (pinned) chatbot send no profile-picture event. Other
        // conversations report the holder's current absolute position.
        if (!(conversation.jid.isAdminAddress() || conversation.jid.toString() == CommunicationUrlHolder.ConversationInfo.chatbotJid)) {
            holder.conversationClickEvents(ConversationUpdate.ProfilePicClick(conversation.uuid, holder.absoluteAdapterPosition))
        }
    }
}
