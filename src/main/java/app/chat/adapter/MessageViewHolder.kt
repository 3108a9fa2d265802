/*
 * Binds one message search result: a title, the message text with every searched term highlighted,
 * an attachment icon chosen by message type, and the sent time. bindItem decides from the
 * conversation mode and the message direction whether the text gets a "sender: " prefix through
 * setHighlightedSender or is shown as the plain body with highlights. binding is lateinit and must
 * be assigned before bindItem runs.
 */
package app.chat.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.View
import app.contactlist.holders.BaseItemHolder
import app.ui.binding.SearchMessageItemBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.conversation.compat.EmojiWrapper
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.app.velvilix.R

class MessageViewHolder<T>(
    click: (T) -> Unit,
    view: View
) : BaseItemHolder<T>(click, view) {

    lateinit var binding: SearchMessageItemBinding

    /**
     * Builds "name: body" and highlights each searched term in the body part only.
     */
    fun setHighlightedSender(context: Context, message: Message, name: String) {
        val messageView = binding.messageText
        val fullText = name + ": " + message.body
        val spannableString = UIHelper.getCustomSpannableString(fullText, ResourcesCompat.getFont(context, R.font.sf_pro_text_semibold), ResourcesCompat.getFont(context, R.font.sf_pro_text_bold), R.color.search_highlight_text, R.color.search_highlight_bg, name.length + 1, context)
        val nameLength = name.length
        val spannable = Spannable.Factory.getInstance().newSpannable(spannableString)
        // Matching is case-insensitive and starts at nameLength so the sender name is skipped; for
        // name "Ann" and body "hi ann", "Ann: hi ann" gets a highlight only at 8 to 11.
        for (query in message.searchedTerms) {
            // search only after the "name: " prefix
            var startsAt = spannableString.indexOf(query, startIndex = nameLength, ignoreCase = true)
            while (startsAt >= 0) {
                val end = startsAt + query.length
                if (startsAt < 0 || end < 0) {
                    messageView.text = spannable
                    return
                }
                spannable.setSpan(getForegroundColorSpan(), startsAt, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(getBackgroundColorSpan(), startsAt, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Resuming one past the last start lets overlapping matches count, so "aa" in
                // "aaa" is highlighted at 0 to 2 and 1 to 3.
                startsAt = spannableString.indexOf(query, startIndex = startsAt + 1, ignoreCase = true)
            }
        }
        messageView.text = spannable
    }

    override fun bindItem(item: T) {
        super.bindItem(item)
        // The cast throws unless every item bound here is a Message.
        val message: Message = item as Message
        val isGroupMessage = message.conversation.mode == Conversation.MODE_MULTI

        val context = binding.root.context

        var messageFrom = UIHelper.getMessageDisplayName(message)

        // With no running connection service the lookup is null and the title falls back to an
        // empty string.
        val name = XmppConnectionService.xmppConnectionServiceRef?.getConversationUuidName(message.conversationUuid)
        val avatarIcon = binding.typeIcon
        binding.titleText.apply {
            if (isGroupMessage) {
                text = name ?: ""
                // In groups, outgoing messages are attributed to "You" and incoming ones keep
                // their display name.
                if (!isMessageConsiderAsReceivedMessage(message)) {
                    messageFrom = context.getString(R.string.you)
                }
                setHighlightedSender(context, message, messageFrom)

            } else {
                text = EmojiWrapper.transform(name ?: "")
                // In one-to-one chats, incoming messages show the bare body, highlighted from
                // index 0, while outgoing ones get a "You: " prefix.
                if (isMessageConsiderAsReceivedMessage(message)) {
                    val spannableString: Spannable =  Spannable.Factory.getInstance().newSpannable(message.body)
                    loop@ for (query in message.searchedTerms) {
                        var startsAt = message.body.indexOf(query, ignoreCase = true)
                        while (startsAt >= 0) {
                            val end = startsAt + query.length
                            if (startsAt < 0 || end < 0) {
                                break@loop
                            }
                            spannableString.setSpan(getForegroundColorSpan(), startsAt, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannableString.setSpan(getBackgroundColorSpan(), startsAt, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            startsAt =message.body.indexOf(query, startIndex = startsAt + 1, ignoreCase = true)
                        }
                    }
                    binding.messageText.text = spannableString
                } else {
                    setHighlightedSender(context, message, context.getString(R.string.you))
                }
            }
        }
        // Types 1, 50 and 202 show the image icon, 204 and 51 the file icon, and any other type
        // hides the icon view.
        val icon: Drawable? = when (message.type) {
            1 -> ContextCompat.getDrawable(context, R.drawable.ic_attach_image)
            204, 51 -> ContextCompat.getDrawable(context, R.drawable.ic_attach_file)
            50 -> ContextCompat.getDrawable(context, R.drawable.ic_attach_image)
            202 -> ContextCompat.getDrawable(context, R.drawable.ic_attach_image)
            else -> {
                null
            }
        }
        with(avatarIcon) {
            if (icon != null) {
                setImageDrawable(icon)
                showView()
            } else {
                hideView()
            }
        }
        val time = UIHelper.customTimeForChat(context, message.timeSent)
        binding.timeText.apply {
            text = time
        }
    }


}
