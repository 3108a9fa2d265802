/*
 * Applies a member removal locally. It deletes the member's row for the conversation, creates a
 * status message with the given text, adds it to the conversation and the database, and then posts
 * a conversation update so that views refresh.
 */
package app.group

import com.app.velvilix.conversation.main.xmpp.Jid
import app.call.bridge.ChatUtils2
import com.app.velvilix.conversation.main.calling.ConversationStateBundleCreator
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.asJid
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.utils.getService
import java.util.UUID
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

fun removeMemberStatusCoroutine(
    conversation: Conversation,
    from: Jid,
    removeMember: String
) {
    // The row is keyed by the conversation jid and the bare form of from, so any resource on from
    // doesn't matter.
    GroupMembersDataBaseManager.deleteMemberByJId(
        conversation.asJid(),
        from.asBareJid().toString()
    )
    // The time comes from the device clock as adjusted by ChatUtils2, not from the incoming
    // packet.
    val receiveTime = ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false)
    val message =
        Message.getNewInstanceForStatusMessage(
            conversation,
            removeMember,
            10,
            0
        )
    // A fresh random uuid and the time are set before the add and the insert, so memory and
    // database hold the same values and each removal notice is a separate message.
    message.uuid = UUID.randomUUID().toString()
    message.time = receiveTime
    conversation.add(message)
    MessageDataBaseManager.createMessage(message)
    ConversationStateBundleCreator.postConversationEntry(conversation, ConversationUpdateAction.CONVERSATION_UPDATE, getService())
}
