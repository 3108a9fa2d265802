/*
 * Tells a RecyclerView diff how conversation rows changed. Rows match by uuid, and their contents
 * are compared field by field, with a second, closer look at the last message. A changed row gets
 * an Int payload for the first difference found. DiffUtil calls areItemsTheSame first, then
 * areContentsTheSame for matching rows, and getChangePayload only for rows whose contents differ.
 */
package app.conversation.diff

import androidx.recyclerview.widget.DiffUtil

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MessageReaction
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils

class ConversationDiffCallback : DiffUtil.ItemCallback<Conversation>() {
    override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation): Boolean {
        // Identity is the uuid alone, so a renamed or moved conversation keeps its row and is then
        // checked by areContentsTheSame.
        return oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation): Boolean {
        // The first pass compares the displayed fields, including the last message by equals; any
        // difference leaves result false, and the message pass below is skipped.
        var result = oldItem.created == newItem.created
            && oldItem.name == newItem.name
            && oldItem.isSelected == newItem.isSelected
            && oldItem.isMuted == newItem.isMuted
            && oldItem.isMarkRead == newItem.isMarkRead
            && oldItem.lastReactionMessageForPreview == newItem.lastReactionMessageForPreview
            && oldItem.cloneContact?.profilePhoto == newItem.cloneContact?.profilePhoto
            && oldItem.cloneContact?.isActive == newItem.cloneContact?.isActive
            && oldItem.picture == newItem.picture
            && oldItem.isPinned == newItem.isPinned
            && oldItem.unreadCount == newItem.unreadCount
            && oldItem.incomingChatState == newItem.incomingChatState
            && oldItem.cloneLastMessage == newItem.cloneLastMessage

        // Only when every field matched is the last message re-checked field by field, and the
        // outcome of that pass replaces result.
        if (result) {
            val oldLastMessage = oldItem.cloneLastMessage
            val newLastMessage = newItem.cloneLastMessage
            // This holds only when both last messages are non-null Message objects that agree on
            // every listed field and on their tagged participants. The null checks come before the
            // final casts, so those casts are reached only for two Message objects.
            val messagesSame = (oldLastMessage == null || oldLastMessage is Message) &&
                (newLastMessage == null || newLastMessage is Message) &&
                (oldLastMessage as? Message)?.isDeleted == (newLastMessage as? Message)?.isDeleted &&
                (oldLastMessage as? Message)?.status == (newLastMessage as? Message)?.status &&
                (oldLastMessage as? Message)?.progress == (newLastMessage as? Message)?.progress &&
                (oldLastMessage as? Message)?.isRead == (newLastMessage as? Message)?.isRead &&
                (oldLastMessage as? Message)?.fileTransferStatus == (newLastMessage as? Message)?.fileTransferStatus &&
                (oldLastMessage as? Message)?.body == (newLastMessage as? Message)?.body &&
                (oldLastMessage as? Message)?.type == (newLastMessage as? Message)?.type &&
                (oldLastMessage as? Message)?.expiresIn == (newLastMessage as? Message)?.expiresIn &&
                (oldLastMessage as? Message)?.relativeFilePath == (newLastMessage as? Message)?.relativeFilePath &&
                (oldLastMessage as? Message)?.callStatus == (newLastMessage as? Message)?.callStatus &&
                (oldLastMessage as? Message)?.callType == (newLastMessage as? Message)?.callType &&
                (oldLastMessage as? Message)?.needsUploading() == (newLastMessage as? Message)?.needsUploading() &&
                oldLastMessage != null && newLastMessage != null &&
                TagParticipantsUtils.isTagParticipantsAreEqual(oldLastMessage as Message, newLastMessage as Message)
            // Example: two null last messages make messagesSame false, but the reaction test gives
            // true because null equals null; two reactions with the same uniCode give true, and
            // two with different uniCode give false.
            if (!messagesSame) {
                // Not two matching messages: the entries still count as equal when they are matching reactions
                result = (oldLastMessage == null || oldLastMessage is MessageReaction) &&
                    (newLastMessage == null || newLastMessage is MessageReaction) &&
                    (oldLastMessage as? MessageReaction)?.uniCode == (newLastMessage as? MessageReaction)?.uniCode
            }
        }

        // True keeps the row as it is, and DiffUtil then does not ask getChangePayload.
        return result
    }

    /**
     * Returns the code of the first branch that matches, so a row with several changes gets just
     * one payload; for example, changing both isMuted and unreadCount yields 25, not 26.
     */
    override fun getChangePayload(oldItem: Conversation, newItem: Conversation): Any? {

        when {
            oldItem.incomingChatState != newItem.incomingChatState -> {
                return 2
            }

            oldItem.conversationName != newItem.conversationName -> {
                return 29
            }

            oldItem.isSelected != newItem.isSelected -> {
                return 23
            }

            oldItem.isMuted != newItem.isMuted -> {
                return 25
            }

            // Unread count and mark-read share one code, the same code that a change in the last
            // message's isRead returns below.
            oldItem.unreadCount != newItem.unreadCount || oldItem.isMarkRead != newItem.isMarkRead -> {
                return 26
            }

            oldItem.isPinned != newItem.isPinned -> {
                return 27
            }

            oldItem.lastReactionMessageForPreview != newItem.lastReactionMessageForPreview -> {
                return 11
            }

            // An avatar change comes from either the contact's profile photo or the conversation's
            // own picture, and both give 28.
            oldItem.cloneContact?.profilePhoto != newItem.cloneContact?.profilePhoto ||
                oldItem.picture != newItem.picture
            -> {
                return 28
            }

            oldItem.cloneContact?.isActive != newItem.cloneContact?.isActive -> {
                return 6
            }

            // A null last message on either side gives 11 before any cast is tried, which keeps
            // the casts below off null values.
            oldItem.cloneLastMessage == null || newItem.cloneLastMessage == null -> return 11
            // When both are Message objects, body, isRead and status each have their own code,
            // checked in that order, and every other compared field falls into 11; if none differ,
            // the inner when matches nothing.
            oldItem.cloneLastMessage is Message && newItem.cloneLastMessage is Message -> {
                when {
                    (oldItem.cloneLastMessage as Message).body != (newItem.cloneLastMessage as Message).body -> {
                        return 21
                    }

                    (oldItem.cloneLastMessage as Message).isRead != (newItem.cloneLastMessage as Message).isRead -> {
                        return 26
                    }

                    (oldItem.cloneLastMessage as Message).status != (newItem.cloneLastMessage as Message).status -> {
                        return 3
                    }

                    (oldItem.cloneLastMessage as Message).isDeleted != (newItem.cloneLastMessage as Message).isDeleted ||
                        (oldItem.cloneLastMessage as Message).progress != (newItem.cloneLastMessage as Message).progress ||
                        (oldItem.cloneLastMessage as Message).fileTransferStatus != (newItem.cloneLastMessage as Message).fileTransferStatus ||
                        (oldItem.cloneLastMessage as Message).body != (newItem.cloneLastMessage as Message).body ||
                        (oldItem.cloneLastMessage as Message).type != (newItem.cloneLastMessage as Message).type ||
                        (oldItem.cloneLastMessage as Message).expiresIn != (newItem.cloneLastMessage as Message).expiresIn ||
                        (oldItem.cloneLastMessage as Message).relativeFilePath != (newItem.cloneLastMessage as Message).relativeFilePath ||
                        (oldItem.cloneLastMessage as Message).callStatus != (newItem.cloneLastMessage as Message).callStatus ||
                        (oldItem.cloneLastMessage as Message).callType != (newItem.cloneLastMessage as Message).callType ||
                        (oldItem.cloneLastMessage as Message).needsUploading() != (newItem.cloneLastMessage as Message).needsUploading() ||
                        !TagParticipantsUtils.isTagParticipantsAreEqual(
                            (oldItem.cloneLastMessage as Message),
                            (newItem.cloneLastMessage as Message),
                        )
                    -> {
                        return 11
                    }
                }
            }

            else -> return Unit
        }

        // Reached only for two Message objects with no listed difference, giving a null payload,
        // which RecyclerView treats as a full rebind; mixed or non-Message pairs, such as two
        // reactions, get Unit from the else branch instead.
        return null
    }
}
