/*
 * Styles one chat message cell. It picks a bubble background drawable, shows or hides the sender
 * and reply names, and tints text and icons by whether the message counts as received. bindItem
 * sets isReceiverMessage first. It then runs either the adapter-aware path, which compares the
 * message with the item above it, or a simpler path used without an adapter. Both paths finish
 * with changeMessageTextColor, which reads that flag. payloadChanged handles partial updates by
 * redrawing only the group sender name or the reply nickname, and leaves backgrounds untouched.
 * Views are looked up by id on every call, not cached.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.emoji2.widget.EmojiTextView
import com.app.velvilix.R
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExtendedAdapter
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView

/**
 * Subclasses supply the inflated cell; the event callback is how taps on a group sender name leave
 * the holder.
 */
abstract class CellManagerViewHolder(extendedView: View, var event: (Events) -> Unit) :
    PayloadViewHolder<Message>(extendedView) {

    /**
     * Written by bindItem before any styling runs; manageCell, manageCellStarredMessage and
     * changeMessageTextColor all branch on it, so it must be current before they are called.
     */
    var isReceiverMessage: Boolean = false
    var isCollageDetailRequest: Boolean = false

    /**
     * Applies one palette per direction: msgColor goes to message text, file and send times and
     * icon tints, and timeColor only to the local and reply timestamp labels.
     */
    private fun changeMessageTextColor() {
        var msgColor: Int
        var timeColor: Int
        if (isReceiverMessage) { //remote
            msgColor = ContextCompat.getColor(itemView.context, R.color.conversation_item_receiver_text)
            timeColor = ContextCompat.getColor(itemView.context, R.color.text_dark)
        } else {
            msgColor = ContextCompat.getColor(itemView.context, R.color.chatBubbleSendText)
            timeColor = ContextCompat.getColor(itemView.context, R.color.text_light)
        }

        itemView.findViewById<TextView?>(R.id.senderMessageText)?.setTextColor(msgColor)
        itemView.findViewById<EmojiTextView?>(R.id.emojiSenderMessageText)?.setTextColor(msgColor)

        itemView.findViewById<TextView?>(R.id.bubbleMsgtimeFile)?.setTextColor(msgColor)
        itemView.findViewById<TextView?>(R.id.senderMsgTimeStampLocal)?.setTextColor(timeColor)

        itemView.findViewById<TextView?>(R.id.senderMsgTime)?.setTextColor(msgColor)

        itemView.findViewById<TextView?>(R.id.replySenderMsgTime)?.setTextColor(msgColor)

        itemView.findViewById<TextView?>(R.id.replySenderMsgTimeTV)?.setTextColor(timeColor)

        itemView.findViewById<ImageView?>(R.id.layoutstatusIV)?.setColorFilter(msgColor)
        itemView.findViewById<ImageView?>(R.id.expiryTimeIcon)?.setColorFilter(msgColor)
        itemView.findViewById<ImageView?>(R.id.replyExpiryTimeIcon)?.setColorFilter(msgColor)
        itemView.findViewById<ImageView?>(R.id.mediaSenderBubbleFileExpiryTimeIcon)?.setColorFilter(msgColor)
        itemView.findViewById<ImageView?>(R.id.saveFileIcon)?.setColorFilter(msgColor)

        // msgColor is reused for the link color here, so this must come after every tint above has
        // been applied.
        if (isReceiverMessage) { //remote
            msgColor = ContextCompat.getColor(itemView.context, R.color.conversation_item_receiver_link)
        } else {
            msgColor = ContextCompat.getColor(itemView.context, R.color.conversation_item_sender_link)
        }
        itemView.findViewById<EmojiTextView?>(R.id.emojiSenderMessageText)?.setLinkTextColor(msgColor)
    }

    /**
     * Chooses the bubble drawable by direction, conversation mode and the previous adapter item.
     * An outgoing call (callDirection 1) is treated like a received message.
     */
    private fun manageCell(msg: Message) {
        // type 7 messages keep their own cell styling
        if (msg.type == 7) return

        val bindingAdapter: ExtendedAdapter = bindingAdapter as ExtendedAdapter
        // prev is the item directly above; every test below treats a null prev as "no previous
        // message".
        val prev = bindingAdapter.getItemsAtPosition(absoluteAdapterPosition - 1)

        val constraintLayoutChatBoxCommonId =
            itemView.findViewById<ConstraintLayout?>(R.id.constraintLayoutChatBoxCommonId)
        val repliedMessage = msg.repliedMessage
        if (!isReceiverMessage && msg.callDirection != 1) { //for sender message
            // A sender reply only updates the reply nickname; this branch sets no background here.
            if (msg.isRepliedMessage == 1 && !msg.isDeleted && repliedMessage != null) { //for reply message sender
                setReplyMsgNickName(msg)
            } else if (prev != null && prev.expiresIn != 0L && prev.counterpart == msg.counterpart) {
                setMessageCellBackgroundOnDemand(
                    constraintLayoutChatBoxCommonId,
                    R.drawable.message_cell_sender_border_prev_top_layout, msg
                )
            } else {
                setMessageCellBackgroundOnDemand(
                    constraintLayoutChatBoxCommonId,
                    R.drawable.message_cell_sender_border, msg
                )
            }
        } else { //for receiver message
            val userNameTextView = itemView.findViewById<TextView?>(R.id.userNameTextView)
            val repliedMessageSenderNameTextView =
                itemView.findViewById<TextView?>(R.id.repliedMessageSenderNameTextView)

            // In a group, only a received message that starts a run (no prev, prev.expiresIn 0, or
            // a different counterpart) gets the group border and a visible member name.
            if (msg.conversation?.mode == Conversation.MODE_MULTI && isReceiverMessage && (prev == null || //for group receiver message
                        prev.expiresIn == 0L || prev.counterpart != msg.counterpart)
            ) {
                setMessageCellBackgroundOnDemand(
                    constraintLayoutChatBoxCommonId,
                    R.drawable.message_cell_group_receiver_border, msg
                )
                setGroupMemberName(userNameTextView, msg)
            } else if (msg.conversation?.mode == Conversation.MODE_SINGLE && !msg.isDeleted && (isReceiverMessage || msg.callDirection == 1)
                && (prev == null || prev.expiresIn == 0L || prev.counterpart != msg.counterpart)
            ) {
                // In single mode, received messages and outgoing calls that start a run drop both
                // name labels but still use the group receiver border.
                userNameTextView?.hideView()
                repliedMessageSenderNameTextView?.hideView()
                setMessageCellBackgroundOnDemand(
                    constraintLayoutChatBoxCommonId,
                    R.drawable.message_cell_group_receiver_border, msg
                )
            } else { //for private-user receiver message
                // Also reached by messages that continue a run, and by deleted single-mode
                // messages; both name labels are hidden.
                repliedMessageSenderNameTextView?.hideView()
                userNameTextView?.hideView()
                setMessageCellBackgroundOnDemand(
                    constraintLayoutChatBoxCommonId,
                    R.drawable.message_cell_receiver_border, msg
                )
            }
        }

        // Runs after every branch, the reply branch included, so text colors always follow
        // isReceiverMessage.
        changeMessageTextColor()

    }

    /**
     * Used when no adapter is attached, so there is no previous-item lookup: every received
     * message gets the group receiver border with its name hidden.
     */
    private fun manageCellStarredMessage(msg: Message) {

        if (msg.type == 7) return

        val constraintLayoutChatBoxCommonId =
            itemView.findViewById<ConstraintLayout?>(R.id.constraintLayoutChatBoxCommonId)
        if (!isReceiverMessage && msg.callDirection != 1) { //for sender message
            setMessageCellBackgroundOnDemand(
                constraintLayoutChatBoxCommonId,
                R.drawable.message_cell_sender_border, msg
            )
        } else { //for receiver message
            val userNameTextView = itemView.findViewById<TextView?>(R.id.userNameTextView)

            setMessageCellBackgroundOnDemand(
                constraintLayoutChatBoxCommonId,
                R.drawable.message_cell_group_receiver_border, msg
            )
            userNameTextView?.visibility = View.GONE
        }
        changeMessageTextColor()
    }


    /**
     * Collage children show no names at all and return early, before any text or listener is set.
     */
    private fun setGroupMemberName(userNameTextView: TextView?, msg: Message) {
        val repliedMessageSenderNameTextView =
            itemView.findViewById<TextView?>(R.id.repliedMessageSenderNameTextView)
        if (msg.isCollageMessageChild) {
            userNameTextView?.hideView()
            repliedMessageSenderNameTextView?.hideView()
            return
        }
        // Visibility follows displayName: a null contact or name gives GONE, otherwise the name is
        // shown and made clickable.
        userNameTextView?.let { nameTextView ->
            nameTextView.visibility = msg.cloneContact?.displayName?.let { displayName ->
                nameTextView.text = displayName
                nameTextView.setOnClickListener {
                    // cloneContact is read again when the tap happens, so the event carries the
                    // contact present at that moment.
                    msg.cloneContact?.let {
                        event.invoke(Events.GroupMessageSenderInteraction(it))
                    }
                }
                View.VISIBLE
            } ?: View.GONE
            // The value must be a string Color.parseColor accepts, such as "#FF8800"; a null or
            // empty value leaves the current color unchanged.
            msg.nameColor?.takeIf { it.isNotEmpty() }?.let {
                nameTextView.setTextColor(Color.parseColor(it))
            }
        }
        // The nickname label is shown only when cloneContact has a non-empty nickName; a null
        // contact gives "" and hides it.
        repliedMessageSenderNameTextView?.let {
            it.text = msg.cloneContact?.nickName ?: ""
            if (it.text.isEmpty()) {
                it.hideView()
            } else {
                it.showView()
            }
        }

    }

    /**
     * Collage children get a flat white background, whatever drawable was requested.
     */
    private fun setMessageCellBackgroundOnDemand(
        constraintLayoutChatBoxCommonId: ConstraintLayout?,
        drawable: Int,
        msg: Message
    ) {
        if (msg.isCollageMessageChild) {
            constraintLayoutChatBoxCommonId?.context?.let {
                constraintLayoutChatBoxCommonId.setBackgroundColor(it.getColor(R.color.white))
            }
        } else {
            constraintLayoutChatBoxCommonId?.background = ContextCompat.getDrawable(itemView.context, drawable)
        }
    }

    /**
     * The reply nickname is shown only when the quoted message counts as received and its resolved
     * name is non-empty; otherwise the label is hidden.
     */
    private fun setReplyMsgNickName(msg: Message) {
        val replyLayout = itemView.findViewById<View?>(R.id.replyMessageView)
        replyLayout?.let {
            val repliedMessage = msg.repliedMessage
            if (repliedMessage != null) {
                val tvNickName = replyLayout.findViewById<TextView?>(R.id.tvReplyName)
                if (repliedMessage.isMessageConsiderAsReceivedMessage()) {
                    // In conversation mode 2 the name is always empty, so the label ends up
                    // hidden.
                    val nickName = if (msg.conversation?.mode == 2) {
                        String.ignoreStringCompanion()
                        ""
                    } else {
                        msg.repliedMessageContact?.nickName ?: ""

                    }
                    tvNickName?.let {
                        it.text = nickName
                        if (it.text.isEmpty()) {
                            tvNickName.hideView()
                        } else {
                            tvNickName.showView()
                        }
                    }
                } else {
                    tvNickName!!.hideView()
                }
            }
        }
    }

    /**
     * super.bindItem runs first, and isReceiverMessage is then set before the cell is styled.
     */
    override fun bindItem(item: Message) {
        super.bindItem(item)
        isReceiverMessage = item.isMessageConsiderAsReceivedMessage()

        // without a binding adapter the holder shows a starred message
        if (bindingAdapter != null) {
            manageCell(item)
        } else {
            manageCellStarredMessage(item)
        }
    }

    /**
     * Handles partial rebinds without redoing backgrounds or colors.
     */
    override fun payloadChanged(change: Any, item: Message) {
        if (change == MessageDataChanges.MESSAGE_SENDER_NAME_CHANGE) {
            // A safe cast, so a holder without an ExtendedAdapter skips the name refresh instead
            // of failing.
            val extendedAdapter = bindingAdapter as? ExtendedAdapter
            val prev = extendedAdapter?.getItemsAtPosition(absoluteAdapterPosition - 1)
            // This repeats manageCell's run-start test for group messages, so a name is refreshed
            // only where manageCell would have shown one. Received status is recomputed from the
            // item here, not read from isReceiverMessage.
            if (item.conversation?.mode == Conversation.MODE_MULTI && item.isMessageConsiderAsReceivedMessage() && extendedAdapter != null &&
                (prev == null || prev.expiresIn == 0L || prev.counterpart != item.counterpart)
            ) {
                val userNameTextView = itemView.findViewById<TextView?>(R.id.userNameTextView)
                userNameTextView?.let { setGroupMemberName(it, item) }
            }
        }

        val repliedMessage = item.repliedMessage
        // The reply nickname is refreshed only for non-deleted messages that still have a replied
        // message.
        if (change == MessageDataChanges.REPLIED_MESSAGE_SENDER_NAME_CHANGE) {
            repliedMessage?.let {
                if (!item.isDeleted) setReplyMsgNickName(item)
            }
        }
    }
}
