/*
 * Base for full-width video message rows, built on the shared video view holder and
 * MediaMessageFullWidthDelegate, with subclasses supplying the views from their binding. On
 * construction the forward button is hidden and the shadow layout is passed to setCellFullWidth. A
 * caption containing HTML tags becomes spanned text with tappable links. The thumbnail is always
 * sized from the message's file dimensions using the delegate's aspect-ratio rule, and is then
 * loaded into the subclass's image view.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import android.text.method.LinkMovementMethod
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.call.bridge.ChatUtils2
import app.util4.hideView
import androidx.viewbinding.ViewBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.MediaMessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.video.VideoCommonViewHolder
import com.app.velvilix.util.shadow.ShadowLayout

abstract class BaseVideoMessageFullWidthViewHolder < T : ViewBinding>(val binding: T, event: (Events) -> Unit,
                                       expandedMessagesProvider: ExpandedMessagesProvider
) : VideoCommonViewHolder(binding.root, event, expandedMessagesProvider),
        MediaMessageFullWidthDelegate {

    abstract val shadowLayout: ShadowLayout
    abstract val copyTextViewMsgBody: TextView?
    abstract val imageViewImage: ImageView
    abstract val forwardIcon: ImageButton
    abstract val lytStatusContainerMsgSent: LinearLayout?
    /**
     * Appear like that with high max width.
     * Properties are set programmatically at run time.
     * */
    init {
        setupView()
    }

    private fun setupView() {
        forwardIcon.hideView()
        setCellFullWidth(shadowLayout)
    }

    override fun setCaptionText(message: Message, caption: String, textViewCaption: TextView) {
        // This follows the same rule as text bodies: auto-link is cleared so it cannot rescan the
        // caption and replace the HTML link spans, while a plain caption keeps the parent's
        // behaviour.
        if (ChatUtils2.containsHtmlTag(caption)) {
            textViewCaption.setAutoLinkMask(0)
            textViewCaption.text = ChatUtils2.htmlToSpanned(caption)
            textViewCaption.movementMethod = LinkMovementMethod.getInstance()
        } else {
            super.setCaptionText(message, caption, textViewCaption)
        }
    }

    override fun setThumbnailAspectRatio(view: ImageView?, dimensions: FileBackend.Dimensions) {
        // The qualified super call explicitly selects the full-width delegate's implementation for
        // sizing the thumbnail.
        super<MediaMessageFullWidthDelegate>.setThumbnailAspectRatio(view,
                                                                    dimensions
        )
    }

    override fun showThumbOrSetPreview(relativePath: String?, message: Message, imgView: ImageView?, isQuotedMessage: Boolean) {
        // Both sizing and loading always target imageViewImage, with the ratio taken from the
        // message's file height and width.
        setThumbnailAspectRatio(imageViewImage, FileBackend.Dimensions(message.fileParams.height, message.fileParams.width))
        // Posting queues the load on the UI thread after this bind returns, so it runs after the
        // aspect-ratio change has been requested.
        imageViewImage.post {
            loadThumbnail(relativePath, message,
                          imageViewImage
            )
        }
    }

}
