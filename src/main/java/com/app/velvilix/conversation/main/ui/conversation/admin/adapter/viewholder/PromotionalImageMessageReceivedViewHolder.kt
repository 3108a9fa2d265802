/*
 * Shows a received promotional image message as a full-width cell on top of ImageCommonViewHolder.
 * The forward icon is hidden and the cell widened once in init. bindItem sizes the image to the
 * file's aspect ratio before the superclass binds, then sets up the caption. Captions containing
 * links are shown as clickable spans.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView

import b90.hide

import ci.CountFormatter

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.interfaces.PromotionalMediaMessageFullWidthDelegate
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.ImageCommonViewHolder

import x9.ItemPromotionalImageReceivedBinding

class PromotionalImageMessageReceivedViewHolder(
    private val binding: ItemPromotionalImageReceivedBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : ImageCommonViewHolder(binding.root, event, expandedMessagesProvider),
    PromotionalMediaMessageFullWidthDelegate {

    init {
        binding.forwardIcon.root.hide()
        setCellFullWidth(binding.shadowLayout)
    }

    /**
     * Left empty so binding never touches the forward icon hidden in init.
     */
    override fun setupForwardIcon(message: Message) {
    }

    override fun setCaptionText(message: Message, textViewCaption: TextView) {
        if (CountFormatter.containsLinks(message.mediaCaption)) {
            // Clearing autoLinkMask stops the TextView's own auto-linking from replacing the
            // linkify spans. LinkMovementMethod makes those spans respond to taps.
            textViewCaption.autoLinkMask = 0
            textViewCaption.text = CountFormatter.linkify(message.mediaCaption)
            textViewCaption.movementMethod = LinkMovementMethod.getInstance()
        } else
            super.setCaptionText(message, textViewCaption)
    }

    override fun showThumbOrSetPreview(
        s: String?,
        message: Message,
        view: ImageView?,
        bool: Boolean
    ) {
        // The view and bool arguments are ignored. The thumbnail always goes into imageViewImage,
        // queued with post so it loads later on the UI thread.
        binding.imageViewImage.post {
            loadThumbnail(
                s, message,
                binding.imageViewImage
            )
        }
    }

    override fun bindItem(item: Message) {
        // Runs before super.bindItem so the ratio is set before the superclass binds. A height of
        // 1080 and width of 720 gives W,1080:720 here. A Dimensions height of 0 or less falls back
        // to W,1:0.52.
        setThumbnailAspectRatio(
            binding.imageViewImage,
            FileBackend.Dimensions(
                item.fileParams.height,
                item.fileParams.width
            )
        )
        super.bindItem(item)
        handleCaptionView(
            item,
            textViewCaption = binding.includeCaptionView.copyTextViewMsgBody,
            imageView = binding.imageViewImage
        )
    }
}
