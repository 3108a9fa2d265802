/*
 * Adds each listed member to the conversation and records the change, then calls onDone. For each
 * member, in list order, it builds a user through GroupManager and adds it to mucOptions. It then
 * stores that user's affiliation, builds a status message with a new UUID and an adjusted time,
 * adds the message to the conversation and saves it, and posts a conversation update.
 */
package broadcastinfo

import app.call.bridge.ChatUtils2
import app.group.GroupManager
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.ConversationStateBundleCreator
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.ConversationJidUtils
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.parser.ResourceStrings
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.utils.getService
import java.util.UUID
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

/**
 * Helper for adding members to a conversation.
 *
 * Adds each member to the conversation, stores its affiliation, adds a status message
 * for it and then calls [onDone].
 */
class AddMembersCoroutine(
    private val members: List<Jid>,
    private val onDone: () -> Unit,
    private val conversation: Conversation
) {
    /**
     * onDone is called once, after the loop ends, and is also called when members is empty.
     */
    fun run() {
        for (member in members) {
            val mucUser = GroupManager.buildMemberUser(conversation, member)
            conversation.mucOptions.addUser(mucUser)

            GroupMembersDataBaseManager.updateMemberAffiliation(
                conversation.uuid,
                ConversationJidUtils.groupJid(conversation),
                mucUser.realJid.toString(),
                mucUser.affiliation.name
            )

            // With account a@h and member b@h the text reads "$a@h <added> $b@h", where <added> is
            // the localized R.string.added.
            val statusText = buildString {
                append("$")
                append(conversation.account.jid)
                append(" ")
                append(ResourceStrings.getString(R.string.added))
                append(" $")
                append(mucUser.realJid)
            }

            val adjustedTime = ChatUtils2.adjustTimeWithDelta(System.currentTimeMillis(), false)
            val statusMessage = Message.getNewInstanceForStatusMessage(
                conversation,
                statusText,
                9,
                0
            )
            // Each status message gets its own random UUID, so several members never share one
            // message id.
            statusMessage.uuid = UUID.randomUUID().toString()
            // The timestamp comes from ChatUtils2.adjustTimeWithDelta rather than the raw clock,
            // so it matches the time that method computes.
            statusMessage.time = adjustedTime

            conversation.add(statusMessage)
            conversation.status = 0

            MessageDataBaseManager.createMessage(statusMessage)
            // An update is posted inside the loop, so adding three members posts three updates.
            ConversationStateBundleCreator.postConversationEntry(
                conversation,
                ConversationUpdateAction.CONVERSATION_UPDATE,
                getService()
            )
        }

        // Notify completion
        onDone()
    }
}
