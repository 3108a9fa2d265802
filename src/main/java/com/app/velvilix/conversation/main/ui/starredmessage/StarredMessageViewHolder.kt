/*
 * Renders one starred-message row by wrapping an inner, type-specific message view holder.
 * bindItem puts the inner holder's view into the row's content container and fills a header with
 * sender, receiver, nickname, avatar and time. It then lets the inner holder draw the message
 * body. The header text depends on whether the conversation is in group mode and whether the
 * message counts as received. Row clicks and deleted messages are reported through the event
 * lambda with the current layout position. Payload updates reach the inner holder through the
 * ExtendedViewHolderDownloadOperation and ExtendedCommonViewHolder interfaces, and finished loads
 * trigger a type-specific refresh.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import com.app.velvilix.databinding.ItemMessageStarredBinding

import app.avatar.ui.bindAvatar

import android.view.View

import com.app.velvilix.R
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedCommonViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedViewHolderDownloadOperation
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioCommonViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.file.FileCommonViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.ImageCommonViewHolder
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.gif.ImageGifViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.sticker.ImageStickerViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.video.VideoCommonViewHolder
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.conversation.main.utils.UIHelper

import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * viewHolder is the constructor-supplied message holder whose itemView is embedded in this row,
 * and the same instance is rebound on every bind of this row.
 */
class StarredMessageViewHolder(
    var viewBinding: ItemMessageStarredBinding,
    private var viewHolder: PayloadViewHolder<Message>,
    var event: (Events) -> Unit
) :
    PayloadViewHolder<Message>(viewBinding.root) {


    /**
     * Fills the header. A null or blank nickName hides its label, and the timestamp is formatted
     * through UIHelper.customTimeForChat with this row's context.
     */
    private fun setData(
        nickName: String?,
        sender: String,
        receiver: String,
        contact: Any?,
        timestamp: Long
    ) {
        viewBinding.let {
            it.receiverText.text = receiver
            it.senderText.text = sender
            it.nickNameText.visibility = if (nickName.isNullOrBlank()) View.GONE else View.VISIBLE
            it.nickNameText.text = nickName
            it.avatar.bindAvatar(contact, false)
            it.timeText.text = UIHelper.customTimeForChat(itemView.context, timestamp)
        }
    }

    /**
     * Reapplies type-specific display once loading finishes. The when takes the first matching
     * branch, so a holder matching several listed types gets only the earliest one's refresh, and
     * a holder of none of these types is left unchanged.
     */
    private fun refreshViewAsPerViewHolder(viewHolder: PayloadViewHolder<Message>, item: Message) {
        when (viewHolder) {
            is VideoCommonViewHolder -> {
                viewHolder.apply {
                    showThumbOrSetPreview(relativePath, item)
                    updateRunTime(item)
                    item.let { handleListener(it) }
                }

            }

            is ImageStickerViewHolderReceived -> {
                viewHolder.runSticker(item)
            }

            is ImageGifViewHolderReceived -> {
                viewHolder.apply {
                    showThumbOrSetPreview(relativePath, item)
                    handleLocalListener(item)
                }
            }


            is ImageCommonViewHolder -> {
                viewHolder.apply {
                    showThumbOrSetPreview(relativePath, item)
                    handleListener(item)
                }

            }

            is FileCommonViewHolder -> {
                viewHolder.apply {
                    doFileWrap(item)
                    handleListener(item)
                }


            }

            is AudioCommonViewHolder -> {
                viewHolder.setUpAudioPlayer(item)
            }
        }
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)

        // The container is cleared of whatever the previous bind left, so the inner view is never
        // added to it twice.
        viewBinding.contentContainer.let {
            if (it.childCount > 0) {
                it.removeAllViews()
            }
            it.addView(viewHolder.itemView)
            it.invalidate()
        }

        // The tag is true for every status other than 5 and 1; for example, status 3 gives true
        // and status 1 gives false.
        itemView.tag = item.status != 5 && item.status != 1


        // This non-null cast throws if the message has no conversation or it is not a
        // Conversation, so bindItem requires one.
        val conversation = (item.conversation as Conversation)
        // Mode 1 is a multi-user (group) conversation
        if (item.conversation?.mode == Conversation.MODE_MULTI && !item.isDeleted) {
            // A received group message names the member as sender and the group as receiver, and
            // the member's roster contact, when found, supplies the nickname and avatar.
            if (item.isMessageConsiderAsReceivedMessage()) {
                item.groupMembers?.let {
                    // When the member record or name is missing, the header is still set with an
                    // empty sender so the row does not keep text from its previous bind.
                    it.memberName?.let { memberName ->
                        val contact = item.groupMembers?.memberJid?.let { memberJid ->
                            AccountUtils.accountOrNull?.roster?.getContact(
                                Jid.from(memberJid)
                            )
                        }
                        // setData returns Unit, so the let chain yields a non-null result here and
                        // the empty-sender fallback below is skipped.
                        setData(
                            contact?.nickName,
                            memberName,
                            conversation.name as String,
                            contact,
                            item.mergedTimeSent
                        )
                    }
                } ?: setData(
                    null,
                    "",
                    conversation.name as String,
                    null,
                    item.mergedTimeSent
                )
            } else {
                // The user's own group message shows the localized "you" string as sender and the
                // current account as avatar.
                setData(
                    null,
                    itemView.context.getString(R.string.you),
                    conversation.name,
                    AccountUtils.accountOrNull,
                    item.mergedTimeSent
                )
            }
        } else {
            // This branch covers every message outside group mode, and also deleted group
            // messages; the header is built from the counterpart's roster contact.
            if (item.isMessageConsiderAsReceivedMessage()) {
                val contact = AccountUtils.accountOrNull?.roster?.getContact(item.counterpart)
                // For a received one-to-one message, the conversation name is the sender and "you"
                // is the receiver. A missing contact gives an empty nickname, which setData hides.
                setData(
                    contact?.nickName ?: "",
                    conversation.name,
                    itemView.context.getString(R.string.you),
                    contact,
                    item.mergedTimeSent
                )
            } else {
                setData(
                    null,
                    itemView.context.getString(R.string.you),
                    conversation.name as String,
                    AccountUtils.accountOrNull,
                    item.mergedTimeSent
                )
            }
        }
        (viewHolder as? ExtendedCommonViewHolder)?.setIfStarredMessage(true)
        // The starred flag is set just before this call, so it is already in place when the inner
        // holder renders the message.
        viewHolder.bindItem(item)
        // layoutPosition is read when the click happens, not at bind time, so the reported index
        // stays current after the list moves rows.
        viewBinding.root.setOnClickListener {
            event.invoke(Events.OnItemClick(layoutPosition))
        }

        // A deleted message asks for its own removal while binding, passing the position the row
        // holds at that moment.
        if (item.isDeleted)
            event.invoke(Events.RemoveStarMessage(layoutPosition))

    }

    /**
     * change must be a MessageDataChanges value; any other payload type throws ClassCastException.
     */
    override fun payloadChanged(change: Any, item: Message) {
        when (change as MessageDataChanges) {
            MessageDataChanges.DOWNLOAD_PROGRESS_CHANGED,
            MessageDataChanges.LOADING_DONE,
            MessageDataChanges.FILE_SIZE_CHANGED,
            -> {

                (viewHolder as? ExtendedViewHolderDownloadOperation)?.let {
                    // The file path is refreshed from the message before the transfer state is
                    // redrawn, so the inner holder works with the current location.
                    it.relativePath = item.relativeFilePath
                    it.handleDownloadUploadOperation(item)
                    // Of the three changes, only LOADING_DONE triggers the full type-specific
                    // refresh and the delivery indicator update.
                    if (change == MessageDataChanges.LOADING_DONE) {
                        refreshViewAsPerViewHolder(viewHolder, item)
                        it.setDeliveryStatusIndicator(item)
                    }
                }

            }

            // Upload handling reruns only when the message needs uploading, its fileTransferStatus
            // is 202 and its status is 3. The delivery indicator updates on every sending-status
            // change whenever the inner holder is an ExtendedCommonViewHolder.
            MessageDataChanges.SENDING_STATUS_CHANGED -> {
                (viewHolder as? ExtendedViewHolderDownloadOperation)?.let { holder ->
                    if (item.needsUploading() && item.fileTransferStatus == 202 && item.status == 3) {
                        holder.handleDownloadUploadOperation(item)
                    }
                }
                (viewHolder as? ExtendedCommonViewHolder)?.setDeliveryStatusIndicator(item)
            }

            // Deletion is reported through the inner holder's own event rather than this row's
            // event lambda, and only when the inner holder is an ExtendedCommonViewHolder.
            MessageDataChanges.MESSAGE_DELETE_STATUS_CHANGED -> {
                (viewHolder as? ExtendedCommonViewHolder)?.event?.invoke(
                    Events.RemoveStarMessage(
                        layoutPosition
                    )
                )
            }

            else -> {

            }
        }

    }

}
