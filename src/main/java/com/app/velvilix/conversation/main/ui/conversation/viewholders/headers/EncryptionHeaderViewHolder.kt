/*
 * Shows a header whose text is the message body, turned from HTML into styled text with tappable
 * links. The row ignores every payload change and disables long click.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.headers

import android.text.method.LinkMovementMethod
import app.call.bridge.ChatUtils2 as ChatUtils
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Message
import app.ui.binding.DynamicTextBinding

class EncryptionHeaderViewHolder(
        var viewBinding: DynamicTextBinding
) : PayloadViewHolder<Message>(viewBinding.root) {


    override fun payloadChanged(change: Any, item: Message) {
        //Ignore all the changes the item will always be static .
    }

    override fun bindItem(item: Message) {
        super.bindItem(item)

        val text = item.body
        viewBinding.textView?.apply {
            // The body is forced non-null, so a message with a null body throws here instead of
            // showing empty text.
            setText(ChatUtils.htmlToSpanned(text!!))
            try {
                // A failure while setting the movement method is swallowed, and the text then
                // shows without clickable links.
                movementMethod = LinkMovementMethod.getInstance()
            } catch (e: Exception) {
                // Links simply stay unclickable
            }
            itemView.isLongClickable = false
        }

    }
}
