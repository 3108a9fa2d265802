/*
 * Helpers for message reactions that check whether a message carries reaction data, copy, group,
 * sort and summarise ReactionUniqueList contents for display, and build MessageReaction values.
 * Both getMessageReaction and getSelfReactionFromList identify the current user by the account's
 * bare JID string, falling back to an empty string when there is no account. getSortedReaction
 * reorders and inserts into the list it is given instead of working on a copy.
 */
package com.app.velvilix.conversation.main.ui.conversation.reaction.utils

import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.ui.conversation.reaction.popup.MessageEmoji
import com.app.velvilix.conversation.main.utils.AccountUtils

import app.util4.EMPTY

import java.text.NumberFormat

object ReactionUtils {

    fun checkIfFirstReactedMessage(message: Message) =
        message.firstReaction != null && message.firstReaction != String.EMPTY

    /**
     * A message counts as reacted only when retractId is neither null nor empty.
     */
    fun checkIfReactedMessage(message: Message): Boolean {
        return message.retractId != null && message.retractId != String.EMPTY
    }

    /**
     * Builds a new list by adding copy() of each reaction in iteration order.
     */
    fun cloneReactionList(reactions: ReactionUniqueList<MessageReaction>): ReactionUniqueList<MessageReaction> {
        val result = ReactionUniqueList<MessageReaction>()
        for (reaction in reactions) {
            result.add(reaction.copy())
        }
        return result
    }

    // The "all" entry comes first, followed by one entry per emoji with its count
    fun getGroupedReactions(reactionUniqueList: ReactionUniqueList<MessageReaction>) = mapOf(
        VelvilixApp.getContext().getString(
            R.string.all_x,
            NumberFormat.getInstance()
                .format(reactionUniqueList.size)
        ) to reactionUniqueList,
    ) + reactionUniqueList
        .groupBy { it.uniCode }
        .map {
            "${it.key} ${it.value.size}" to ReactionUniqueList<MessageReaction>().apply { addAll(it.value) }
        }.toMap()

    /**
     * A missing userId falls back to the current account's bare JID, or "" when there is no
     * account; status defaults to -1.
     */
    fun getMessageReaction(
        reactionId: String = String.EMPTY,
        msgUuid: String = String.EMPTY,
        uniCode: String,
        userId: String? = null,
        status: Int = -1,
        conversationUuid: String
    ) = MessageReaction(
        reactionId,
        userId ?: AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString() ?: "",
        uniCode,
        status = status,
        msgUuid = msgUuid,
        conversationUid = conversationUuid
    )

    /**
     * Returns a new mutable list on each call, holding six emojis in fixed order.
     */
    fun getPopupEmoji(): MutableList<MessageEmoji> {
        val emojis = ArrayList<MessageEmoji>()
        emojis.add(MessageEmoji("👍"))
        emojis.add(MessageEmoji("❤️"))
        emojis.add(MessageEmoji("😂"))
        emojis.add(MessageEmoji("😮"))
        emojis.add(MessageEmoji("😥"))
        emojis.add(MessageEmoji("🙏"))
        return emojis
    }

    fun getReactionForUI(messageReactions: ReactionUniqueList<MessageReaction>): String {
        // Reactions with an empty uniCode are left out of both the emojis and the count.
        val reactions = messageReactions.filter {
            it.uniCode.isNotEmpty()
        }

        // With more than two reactions, the first emoji is shown with the first different one and
        // the count, so A,A,B gives "AB 3 "; if all match, A,A,A gives "A3" with no spaces.
        return if (reactions.size > 2) {
            val first = reactions[0]
            val second =
                reactions.find { it.uniCode != reactions[0].uniCode }
            if (second == null) {
                first.uniCode + reactions.size
            } else {
                first.uniCode + second.uniCode + " ${reactions.size} "
            }
        } else if (reactions.size > 1) {
            // With exactly two, A,A gives "A 2 " while A,B gives "AB" with no count.
            if (reactions[0].uniCode == reactions[1].uniCode) {
                reactions[0].uniCode + " ${reactions.size} "
            } else {
                reactions[0].uniCode + reactions[1].uniCode
            }
        } else {
            "" + (reactions.firstOrNull()?.uniCode ?: "")
        }
    }

    fun getSelfReactionFromList(messageReactions: ReactionUniqueList<MessageReaction>): MessageReaction? {
        for (item in messageReactions) {
            // The first reaction whose userId equals the account's bare JID wins; with no account
            // only a userId of "" matches.
            if (item.userId ==
                AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString()
                    ?: ""
            ) {
                return item
            }
        }
        return null
    }

    fun getSortedReaction(
        reactionUniqueList: ReactionUniqueList<MessageReaction>?,
        shouldAddSelfReactionOnTop: Boolean = true
    ): ReactionUniqueList<MessageReaction> {
        // A non-null list is sorted in place by reactionTime, newest first; null yields a fresh
        // empty list.
        val list = if (reactionUniqueList != null) {
            // Newest reactions first, sorted in place
            if (reactionUniqueList.size > 1) {
                reactionUniqueList.sortByDescending { it.reactionTime }
            }
            reactionUniqueList
        } else {
            ReactionUniqueList()
        }

        getSelfReactionFromList(list)?.let {
            val selfReaction = if (shouldAddSelfReactionOnTop) {
                it
            } else {
                null
            }

            selfReaction?.let {
                // The self reaction is inserted at index 0 of the caller's list, and its earlier
                // position is not removed here.
                reactionUniqueList?.add(0, selfReaction)
            }

        }
        // For null input this returns another new empty list, not the one built above.
        return reactionUniqueList ?: ReactionUniqueList()
    }

    fun reactionPayloadEqual(oldMessage: Message, newMessage: Message): Boolean {
        // Only the ordered uniCode values are compared, so the same emojis from different users or
        // times compare equal.
        return oldMessage.messageReactions.joinToString(String.EMPTY) {
            it.uniCode
        } == newMessage.messageReactions.joinToString(String.EMPTY) {
            it.uniCode
        }
    }


    enum class REACTION_OPERATION {
        ADD,
        EDIT,
        DELETE
    }

    const val DELETE_REACTION = "DELETE_REACTION"

}
