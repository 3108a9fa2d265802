/*
 * Removes a deleted reaction from its message in the fragment's current conversation, then
 * republishes the adapter's current message list.
 */
package com.app.velvilix.util.recorderview

import kotlinx.coroutines.flow.FlowCollector

import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.ui.conversation.reaction.utils.ReactionUtils
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.ui.conversation.replaceReactions

class ReactionDeleteCollector(val fragment: NewConversationFragment) : FlowCollector<MessageReaction> {
    override suspend fun emit(reaction: MessageReaction) {
        fragment.conversation?.let {
            val message = it.findMessageWithUuidOrRemoteId(reaction.msgUuid)
            if (message != null) {
                // The removal happens on a clone, which is re-sorted and assigned back rather than
                // edited in place.
                val list = ReactionUtils.cloneReactionList(message.messageReactions)
                list.remove(reaction)
                message.messageReactions = ReactionUtils.getSortedReaction(list)
                replaceReactions(it, reaction.msgUuid, reaction.uuid, "", false)
            }
        }
        // Runs even when the conversation is null or no message matches, so the adapter is always
        // refreshed.
        fragment.directPublishToAdapter(fragment.getAdapterMessageList())
    }
}
