/*
 * Base for full-width text message rows, built on the shared text view holder and
 * MessageFullWidthDelegate. On construction the shadow layout is passed to setCellFullWidth. A
 * body containing HTML tags is shown as spanned HTML with tappable links; any other body falls
 * back to the parent's handling. Each bind runs the parent bind and then fills the extra copy text
 * view with the same body, using this same override.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import android.text.method.LinkMovementMethod
import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBinding
import app.call.bridge.ChatUtils2
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.MessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.text.TextMessageCommonViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

abstract class BaseTextMessageFullWidthViewHolder < T : ViewBinding>(val binding: T, event: (Events) -> Unit,
                                       expandedMessagesProvider: ExpandedMessagesProvider
) : TextMessageCommonViewHolder(binding.root,
                                event, expandedMessagesProvider),
        MessageFullWidthDelegate {

    abstract val shadowLayout: ShadowLayout
    abstract val copyTextViewMsgBody: EmojiTextView

    /**
     * Appear like that with high max width.
     * Properties are set programmatically at run time.
     * */
    init {
        setupView()
    }

    private fun setupView() {
        setCellFullWidth(shadowLayout)
    }

    override fun setMessageBody(messageTextView: EmojiTextView, message: Message) {
        if (ChatUtils2.containsHtmlTag(message.body)) {
            // Auto-link is turned off before the spanned text is set, because Android's
            // auto-linking would rescan the text and drop the link spans produced from the HTML.
            messageTextView.setAutoLinkMask(0)
            messageTextView.text = ChatUtils2.htmlToSpanned(message.body)
            // Without LinkMovementMethod the link spans would be displayed but would not respond
            // to taps.
            messageTextView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            super.setMessageBody(messageTextView, message)
        }
    }

    override fun setupForwardIcon(message: Message) {
        // Intentionally empty: no forward icon is set up in this layout.
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)
        // The parent bind has already filled the main body, so this second call only fills the
        // copy view, following the same HTML-or-plain rule.
        setMessageBody(copyTextViewMsgBody,  item)
    }

}
