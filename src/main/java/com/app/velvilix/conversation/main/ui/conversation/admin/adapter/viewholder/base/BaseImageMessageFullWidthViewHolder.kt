/*
 * Full-width image row on top of ImageCommonViewHolder: construction hides the forward icon and
 * passes the shadow layout to setCellFullWidth, thumbnails always target imageViewImage, and
 * captions with HTML tags render as spanned HTML.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import android.text.method.LinkMovementMethod
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.util4.hideView
import app.call.bridge.ChatUtils2
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.MediaMessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.ImageCommonViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

abstract class BaseImageMessageFullWidthViewHolder<T : ViewBinding>(
    val binding: T,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ImageCommonViewHolder(binding.root, event, expandedMessagesProvider), MediaMessageFullWidthDelegate {
    abstract val imageViewImage: ImageView
    abstract val copyTextViewMsgBody: TextView
    abstract val forwardIcon: ImageButton
    abstract val lytStatusContainerMsgSent: LinearLayout
    abstract val shadowLayout: ShadowLayout
    /**
     * Runs during base construction, before subclass initializers, so forwardIcon and shadowLayout
     * must be readable then.
     */
    init {
        setupView()
    }

    private fun setupView() {
        hideView(forwardIcon)
        setCellFullWidth(shadowLayout)
    }

    /**
     * Ignores imgView and isQuotedMessage. The ratio is set at once and the load is posted to run
     * later.
     */
    override fun showThumbOrSetPreview(
        relativePath: String?,
        message: Message,
        imgView: ImageView?,
        isQuotedMessage: Boolean
    ) {
       setThumbnailAspectRatio(
           imageViewImage,
           FileBackend.Dimensions(message.fileParams.height,message.fileParams.width)
       )
        imageViewImage.post {
            loadThumbnail(
                relativePath = relativePath,
                message = message,
                imageView = imageViewImage
            )
        }
    }

    /**
     * Empty override, so the parent's forward icon logic does not run for this row.
     */
    override fun setupForwardIcon(message: Message) {

    }

    /**
     * Decides on message.mediaCaption but displays the caption argument. autoLinkMask is cleared
     * before the text is set so that setText adds no auto links over the HTML spans, and
     * LinkMovementMethod makes those link spans clickable. Captions without a tag go to the
     * parent.
     */
    override fun setCaptionText(message: Message, caption: String, textViewCaption: TextView) {
        if (ChatUtils2.containsHtmlTag(message.mediaCaption)){
            textViewCaption.autoLinkMask = 0
            textViewCaption.text = ChatUtils2.htmlToSpanned(caption)
            textViewCaption.movementMethod = LinkMovementMethod.getInstance()
        }else{
            super.setCaptionText(message, caption, textViewCaption)
        }
    }
}
