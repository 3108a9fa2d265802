/*
 * Shared base for text message bubbles: it builds the spanned body text, wires link taps and fills
 * the link preview. setMessageBody either renders HTML for decryption-failed messages or takes a
 * linkified path. On that path handleTagParticipantsMessage adds tag spans. The result is shown
 * whole, or long text goes to ClickBinder.setTruncatedText with the expanded length read from and
 * reported to ExpandedMessagesProvider by message uuid. payloadChanged rebuilds only the tag
 * spans. Subclasses call setMessageBody from bindItem with their own text view.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.text

import app.media5.ClickBinder
import app.ui.helpers.setNormalStyle
import app.ui.helpers.setSelectedStyle
import app.ui.search.LinkTouchMovementMethod
import app.ui.search.NoUnderlineSpan
import androidx.core.text.HtmlCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.emoji2.widget.EmojiTextView
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.tagparticipant.TagParticipantsUtils
import com.app.velvilix.conversation.main.ui.conversation.viewholders.ExtendedCommonViewHolder
import com.app.velvilix.conversation.main.ui.widget.LinkView
import com.app.velvilix.conversation.main.utils.LinksMediaType
import com.app.velvilix.conversation.main.utils.MessageUtils
import androidx.core.content.ContextCompat

open class TextMessageCommonViewHolder(
    itemView: View,
    event: (Events) -> Unit,
    private val expandedMessagesProvider: ExpandedMessagesProvider
) : ExtendedCommonViewHolder(itemView, event, expandedMessagesProvider) {

    /**
     * Holds itemView. It supplies the resources for the length limit and the findViewById lookup
     * in payloadChanged.
     */
    var view: View = itemView

    open fun setMessageBody(messageTextView: EmojiTextView, message: Message) {
        // Deleted messages return before the text view is touched, so its text stays unchanged and
        // invalidate is skipped.
        if (message.isDeleted) {
            return
        }
        val mergedBody = message.mergedBody

        if (MessageUtils.isDecryptionFailedMessage(message)) {
            // Auto-linking is turned off, so only links inside the HTML are clickable, through
            // LinkMovementMethod.
            messageTextView.setAutoLinkMask(0)
            messageTextView.text = HtmlCompat.fromHtml(mergedBody.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            setSelectedStyle(messageTextView)
            // Any exception from setting the movement method is swallowed, and the HTML text stays
            // shown.
            try {
                messageTextView.movementMethod = LinkMovementMethod.getInstance()
            } catch (e: Exception) {
            }
        } else {
            // Every link kind Linkify supports is auto-linked once the text is set.
            messageTextView.setAutoLinkMask(Linkify.ALL)
            setNormalStyle(messageTextView)
            if (mergedBody != null) {
                // Tag placeholders are swapped for participant names. An empty span result from
                // this string also falls back to mergedBody.
                val modifyTextMessageBody = TagParticipantsUtils.modifyMessageBodyWithParticipantNameByTagParticipantsList(message)
                // falls back to the plain body when there are no tagged participants
                val messageBody = handleTagParticipantsMessage(message, modifyTextMessageBody)?.ifEmpty { null } ?: mergedBody
                val linkTouchMovementMethod = LinkTouchMovementMethod()
                // Every long press on a link returns true, and the url is not used.
                linkTouchMovementMethod.longClickListener =
                    object : LinkTouchMovementMethod.LinkLongClickListener {
                        override fun onLongClick(textView: TextView, url: String): Boolean {
                            return true
                        }
                    }
                // The tapped url is ignored; only message.linksMetadata decides the result.
                // Join-group or join-channel metadata sends the matching event with the metadata
                // link and returns true. Anything else, including null metadata, returns false.
                linkTouchMovementMethod.linkClickListener = object: LinkTouchMovementMethod.LinkClickListener {
                    override fun onClick(textView: TextView, url: String): Boolean {
                        if (message.linksMetadata != null && message.linksMetadata.mediaType == LinksMediaType.JOIN_GROUP_VIA_LINK) {
                            event.invoke(Events.JoinGroupLinkClick(message.linksMetadata.link))
                            return true
                        } else if(message.linksMetadata != null && message.linksMetadata.mediaType == LinksMediaType.JOIN_CHANNEL_VIA_LINK){
                            event.invoke(Events.JoinChannelLinkClick(message.linksMetadata.link))
                            return true
                        } else {
                            return false
                        }
                    }
                }

                // A body whose length equals the messageLimit resource still counts as short and
                // is shown whole.
                if (messageBody.length <= view.resources.getInteger(R.integer.messageLimit)) {
                    messageTextView.text = messageBody
                    messageTextView.movementMethod = linkTouchMovementMethod
                } else {
                    // The lambda re-applies tag spans to whatever substring ClickBinder displays,
                    // or wraps the plain text when the message has no tags. The expanded length is
                    // read from and written back to the provider under message.uuid.
                    ClickBinder.setTruncatedText(
                        messageTextView,
                        SpannableStringBuilder(messageBody),
                        linkTouchMovementMethod,
                        { text: String -> handleTagParticipantsMessage(message, text) ?: SpannableStringBuilder(text) },
                        expandedMessagesProvider.getLengthIfExpanded(message.uuid),
                        { length: Int -> expandedMessagesProvider.onMessageExpanded(message.uuid, length) }
                    )
                }
            }
        }

        // Runs on both the HTML path and the linkified path.
        messageTextView.invalidate()
    }

    /**
     * Returns null when the message has no tags. Otherwise it returns a builder over messageText
     * in which each fitting tag gets two spans over startSpan to endSpan: the tag object itself
     * and a click span. With text length 10, a tag from 4 to 10 is kept, while 4 to 11 or a start
     * at 10 is skipped.
     */
    fun handleTagParticipantsMessage(message: Message, messageText: String): SpannableStringBuilder? {
        var spannableString: SpannableStringBuilder? = null
        if (message.tagParticipants.isNotEmpty()) {
            spannableString = SpannableStringBuilder(messageText)
            message.tagParticipants.forEach { tagParticipants ->
                if (tagParticipants.startSpan < messageText.length && tagParticipants.endSpan <= messageText.length) {
                    spannableString.setSpan(
                        tagParticipants,
                        tagParticipants.startSpan,
                        tagParticipants.endSpan,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        TagParticipantClickableSpan(
                            itemView.context,
                            event,
                            TagParticipantsUtils.removeTaggedIndicatorWithJid(tagParticipants.participantsJid).ifEmpty { null } ?: tagParticipants.participantsJid,
                            if(this.isReceiverMessage) R.color.tagTextColorReceived else R.color.tagTextColorSent
                        ),
                        tagParticipants.startSpan,
                        tagParticipants.endSpan,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Added whenever the tag list is non-empty, even if no tag fitted. INCLUSIVE_EXCLUSIVE
            // makes text inserted at the start inherit the span.
            spannableString.setSpan(NoUnderlineSpan(), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString
    }

    override fun payloadChanged(change: Any, item: Message) {
        // The base class handles the payload before the tag spans are rebuilt.
        super.payloadChanged(change, item)
        if (change == MessageDataChanges.MESSAGE_TAG_PARTICIPANTS_UPDATE) {
            // Looks the body view up by id: the flex text include's dynamic_emoji_text, which every
            // text bubble layout holds.
            val messageTextView: EmojiTextView = view.findViewById(R.id.dynamic_emoji_text)
            // The text is set directly, without the messageLimit check or a movement-method change
            // made in setMessageBody.
            val modifyTextMessageBodyInCaseOfPayload = TagParticipantsUtils.modifyMessageBodyWithParticipantNameByTagParticipantsList(item)
            // A null result from an empty tag list falls back to the plain text.
            messageTextView.text = handleTagParticipantsMessage(item, modifyTextMessageBodyInCaseOfPayload) ?: modifyTextMessageBodyInCaseOfPayload
        }
    }

    /**
     * Does nothing when the layout has no LinkView. Otherwise it colors the title, description and
     * source by message direction, binds the metadata and event callback, and shows the view.
     */
    fun setLinkView(message: Message) {
        val view = itemView.findViewById<LinkView>(R.id.cell_feed_item_link_view)
        if (view != null) {
            val linkTitleTextColor = if (isReceiverMessage) ContextCompat.getColor(view.context, R.color.linkTitleTextColorForReceived) else ContextCompat.getColor(view.context, R.color.linkTitleTextColorForSent)
            val linkDescriptionTextColor = if (isReceiverMessage) ContextCompat.getColor(view.context, R.color.linkDescriptionForReceived) else ContextCompat.getColor(view.context, R.color.linkDescriptionForSent)
            // The source text uses the same colors as the description.
            val linkSourceTextColor = if (isReceiverMessage) ContextCompat.getColor(view.context, R.color.linkDescriptionForReceived) else ContextCompat.getColor(view.context, R.color.linkDescriptionForSent)
            view.apply {
                setLinkTitleColor(linkTitleTextColor)
                setLinkDescriptionColor(linkDescriptionTextColor)
                setLinkSourceColor(linkSourceTextColor)
            }
            val linksMetadata = message.linksMetadata
            view.bind(linksMetadata, event)
            view.invalidate()
            view.show()
        }
    }
}
