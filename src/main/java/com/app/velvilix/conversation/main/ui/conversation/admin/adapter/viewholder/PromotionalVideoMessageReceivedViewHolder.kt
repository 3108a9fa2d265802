/*
 * Shows a received promotional video message as a full-width cell on top of VideoCommonViewHolder.
 * The forward icon is hidden and the cell widened once in init. bindItem sizes the preview to the
 * file's aspect ratio before the superclass binds, then sets up the caption with its caption bar.
 * Captions containing links are shown as clickable spans.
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
import com.app.velvilix.conversation.main.ui.conversation.viewholders.video.VideoCommonViewHolder

import x9.ItemPromotionalVideoReceivedBinding

class PromotionalVideoMessageReceivedViewHolder(
    private val binding: ItemPromotionalVideoReceivedBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) : VideoCommonViewHolder(binding.root, event, expandedMessagesProvider),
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
            // linkify spans. LinkMovementMethod makes them respond to taps.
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
        // Set before super.bindItem so the preview has its ratio before the superclass binds. A
        // Dimensions height of 0 or less falls back to W,1:0.52.
        setThumbnailAspectRatio(
            binding.imageViewImage,
            FileBackend.Dimensions(item.fileParams.height, item.fileParams.width)
        )
        super.bindItem(item)

        // Unlike the image holder, this also passes the caption bar's layout to handleCaptionView.
        handleCaptionView(
            item, binding.includeCaptionView.captionBar.captionLayout,
            binding.includeCaptionView.copyTextViewMsgBody, binding.imageViewImage
        )
    }
}
