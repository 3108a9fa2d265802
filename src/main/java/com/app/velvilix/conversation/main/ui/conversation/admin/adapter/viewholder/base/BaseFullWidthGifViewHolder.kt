/*
 * Full-width GIF row: BaseGifViewHolder keeps the click handling, construction hides the forward
 * icon and passes the shadow layout to setCellFullWidth, and thumbnails always go to
 * imageViewImage.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.util4.hideView
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.MediaMessageFullWidthDelegate
import com.app.velvilix.util.shadow.ShadowLayout

abstract class BaseFullWidthGifViewHolder<T : ViewBinding>(
    binding: T,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : BaseGifViewHolder<T>(binding, event, expandedMessagesProvider), MediaMessageFullWidthDelegate {
    
    abstract val imageViewImage: ImageView
    abstract val copyTextViewMsgBody: TextView
    abstract val forwardIcon: ImageButton
    abstract val lytStatusContainerMsgSent: LinearLayout
    abstract val shadowLayout: ShadowLayout

    /**
     * Reads forwardIcon and shadowLayout while the base constructor runs, so those overrides must
     * not rely on subclass initializers.
     */
    init {
        setupView()
    }

    private fun setupView() {
        hideView(forwardIcon)
        setCellFullWidth(shadowLayout)
    }

    /**
     * Ignores imgView and isQuotedMessage. The ratio comes from the message's file params, passed
     * in height, width order.
     */
    override fun showThumbOrSetPreview(
        relativePath: String?,
        message: Message,
        imgView: ImageView?,
        isQuotedMessage: Boolean
    ) {
        setThumbnailAspectRatio(
            imageViewImage,
            FileBackend.Dimensions(message.fileParams.height, message.fileParams.width)
        )
        // Queued with View.post, so the load runs later on the UI thread, after the ratio change
        // above can take effect in layout.
        imageViewImage.post {
            loadThumbnail(
                relativePath = relativePath,
                message = message,
                imageView = imageViewImage
            )
        }
    }
}
