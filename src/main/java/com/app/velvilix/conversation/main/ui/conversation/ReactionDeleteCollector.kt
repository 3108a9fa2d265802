/*
 * For each emitted reaction, finds its message in the current conversation by msgUuid and stores a
 * re-sorted reaction list on it. It then calls replaceReactions and republishes the adapter's
 * message list.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUniqueList
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUtils
import kotlinx.coroutines.flow.FlowCollector

class ReactionDeleteCollector<T>(private val conversationFragment: ChannelFragment) :
    FlowCollector<MessageReaction> {
    override suspend fun emit(value: MessageReaction) {
        // With no conversation or no matching message, the reaction step is skipped, but the
        // adapter is still republished.
        conversationFragment.conversation?.let { conversation ->
            conversation.findMessageWithUuidOrRemoteId(value.msgUuid)?.let { message ->
                val listReaction: ReactionUniqueList<MessageReaction> =
                    ReactionUtils.cloneReactionList(message.messageReactions)
                // The reaction is added to the list from cloneReactionList, and a sorted list is
                // then assigned to the message.
                listReaction.add(value)
                message.messageReactions =
                    ReactionUtils.getSortedReaction(listReaction)
                replaceReactions(conversation, value.msgUuid, value.uuid, "", false)
            }
        }
        conversationFragment.publishMessageToAdapter(
            conversationFragment.getAdapterMessageList().toMutableList(), false
        )
    }
}
