/*
 * Renders the icon and the styled label of a view-once message row, with the file size on a second
 * line when one applies. bindItem and the selected payload changes both lead to setViewOnceData.
 * That method looks up the views again, takes the icon and label from ChatUtils2, and hands them
 * to manipulateText. manipulateText picks italic label-only text when MessageUtils treats the
 * message as opened, and bold text otherwise. Each override calls the superclass first, so the
 * base binding always runs before the view-once text is applied.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.viewonce

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import app.call.bridge.ChatUtils2
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedViewHolderDownloadOperation
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.R

open class ViewOnceCommonViewHolder(
    view: View,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ExtendedViewHolderDownloadOperation(view, event, expandedMessagesProvider) {

    /**
     * Builds the text as a single styled label, then adds a newline and the size in 35 px grey500
     * text, but only when fileSize is not empty. For example, label "A" with size "1 MB" gives
     * "A\n1 MB", while "A " with an empty size gives just the styled label and no newline.
     */
    private fun getSpannableData(
        typeface: Int,
        fileNameType: String,
        fileSize: String
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val fileNameTypeSpannable = SpannableString(fileNameType)
        val fileSizeSpannable = SpannableString(fileSize)

        // Each span covers the whole SpannableString before it is appended, so the style stays
        // with its part of the text inside the builder.
        fileNameTypeSpannable.setSpan(
            StyleSpan(typeface),
            0, fileNameTypeSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(fileNameTypeSpannable)

        if (fileSize.isNotEmpty()) {
            fileSizeSpannable.setSpan(
                AbsoluteSizeSpan(35),
                0, fileSizeSpannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            fileSizeSpannable.setSpan(
                ForegroundColorSpan(itemView.context.getColor(R.color.grey500)),
                0, fileSizeSpannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append("\n")
            spannableStringBuilder.append(fileSizeSpannable)
        }
        return spannableStringBuilder
    }

    /**
     * An opened message shows only its italic label with a trailing space. For any other message,
     * the size appears only when isMessageConsiderAsReceivedMessage is true and isDownloadPending
     * is not 209; otherwise only the bold label is shown.
     */
    private fun manipulateText(msgText: TextView, item: Message, viewOnceText: String) {
        if (MessageUtils.isViewOnceTreatAsOpened(item)) {
            msgText.setText(getSpannableData(Typeface.ITALIC, "$viewOnceText ", ""), TextView.BufferType.SPANNABLE)
        } else {
            val fileSize = if (item.isMessageConsiderAsReceivedMessage() && (item.isDownloadPending != 209)) {
                FileUtils.getFileSizeByBytes(item.fileParams.size)
            } else ""
            msgText.setText(getSpannableData(Typeface.BOLD, viewOnceText, fileSize), TextView.BufferType.SPANNABLE)
        }
    }

    private fun setViewOnceData(item: Message) {
        val msgText = itemView.findViewById<EmojiTextView>(R.id.msg_file_type)
        itemView.findViewById<AppCompatImageView>(R.id.file_img).setImageResource(ChatUtils2.getViewOnceIconRes(item))
        manipulateText(msgText, item, ChatUtils2.getMessageTypeLabel(item, itemView.context, false))
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)
        setViewOnceData(item)
    }

    /**
     * The cast throws if the payload is not a MessageDataChanges. Only LOADING_DONE,
     * SENDING_STATUS_CHANGED and FILE_SIZE_CHANGED rebuild the icon and text; other changes leave
     * them as last bound.
     */
    override fun payloadChanged(change: Any, item: Message) {
        super.payloadChanged(change, item)
        when (change as MessageDataChanges) {
            MessageDataChanges.LOADING_DONE,
            MessageDataChanges.SENDING_STATUS_CHANGED,
            MessageDataChanges.FILE_SIZE_CHANGED -> {
                setViewOnceData(item)
            }
            else -> {}
        }
    }
}
