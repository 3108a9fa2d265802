/*
 * Filters conversations down to those a user may select, sorts them and emits cloned copies marked
 * selected, all in one emission. A conversation is kept only if it has messages, is not a self
 * contact and has a mode other than 2. Its jid must be non-null, must not be an admin address and
 * must not equal the current account's bare jid. It must also not be a broadcast group.
 */
package selectconversation

import com.app.velvilix.conversation.main.entities.Conversation
import app.config3.CommunicationUrlHolder
import com.app.velvilix.conversation.main.utils.AccountUtils
import app.group.GroupManager
import app.ui.helpers.isAdminAddress
import kotlinx.coroutines.flow.FlowCollector

class SelectableConversationsEmitter(private val conversations: List<Conversation>) {
    suspend fun collect(collector: FlowCollector<List<Conversation>>) {
        val list = mutableListOf<Conversation>()
        conversations.forEach { conversation ->
            val jid = lazy { conversation.jid }
            val messages = conversation.messages
            if (messages.isNotEmpty()) {
                val contact = conversation.contact
                if ((contact == null || !contact.isSelf) && conversation.mode != 2) {
                    val jidNotNull = jid.value //This might be null
                    // With no account, the right side becomes the string "null", so the comparison
                    // still runs.
                    if (jidNotNull != null && !isAdminAddress(jidNotNull) && jid.value.toString() != AccountUtils.getAccountOrNull()?.jid?.asBareJid().toString()) {
                        val domainBool =
                            (conversation.mode == Conversation.MODE_MULTI && conversation.jid.domain.toString().endsWith(CommunicationUrlHolder.ConversationInfo.broadcastDomain))

                        val type =
                            if (domainBool) GroupManager.GroupType.BROADCAST else if (conversation.mode == 2) GroupManager.GroupType.CHANNEL else GroupManager.GroupType.GROUP
                        // skip broadcasts
                        if (type != GroupManager.GroupType.BROADCAST) {
                            list.add(conversation)
                        }
                    }
                }
            }
        }

        // Sort conversations - pinned first, then by creation time (newest first)
        val sortedConversations = list.sortedWith((CreatedTimeComparator(PinnedComparator())))

        // Create a list of cloned conversations
        val selectedConversations = sortedConversations.map { inputConversation ->
            (inputConversation.clone() as Conversation).apply { isSelected = true }
        }

        // Exactly one list is emitted per call, and it may be empty when nothing passes the
        // filters.
        collector.emit(selectedConversations)
    }
}
