/*
 * Shows a received image message whose caption field holds call-to-action data as JSON. After the
 * base image binding, bindItem parses mediaCaption into a CtaModel and caches it on the message.
 * It then passes the model to handleCtaData and shows the model's ctaCaption as the visible
 * caption through the base handleCaptionView, instead of the raw JSON.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import app.ui.binding.AvatarCardBinding
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseImageMessageFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.models.CtaModel
import com.app.velvilix.util.shadow.ShadowLayout
import com.google.gson.Gson
import app.util4.ignoreStringCompanion

class ImageMessageReceivedFullWidthCTAViewHolder(
    binding: AvatarCardBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseImageMessageFullWidthViewHolder<AvatarCardBinding>(
    binding,
    event,
    expandedMessagesProvider,
) {

    override fun bindItem(item: Message) {
        super.bindItem(item)
        // The parsed model is stored on the Message. When the same item is bound again, for
        // example after scrolling back to it, the Gson parse is skipped. If mediaCaption is null,
        // Gson returns null, the model stays unset, and the parse is attempted again on the next
        // bind. Malformed JSON makes Gson throw from inside bindItem.
        if (item.ctaModel == null) item.ctaModel = Gson().fromJson(
            item.mediaCaption,
            CtaModel::class.java,
        )
        // handleCtaData runs only when a model exists. Without one this step is skipped, and the
        // caption below falls back to an empty string.
        item.ctaModel?.let { handleCtaData(it, item) }
        handleCaption(item)
    }

    /**
     * Sends the CTA caption, not mediaCaption, to the shared caption handler, together with this
     * layout's status container, caption view and image preview.
     */
    private fun handleCaption(item: Message) {
        handleCaptionView(
            item = item,
            caption = item.ctaModel?.ctaCaption ?: run {
                String.ignoreStringCompanion()
                ""
            },
            timeHolder = lytStatusContainerMsgSent,
            captionTextView = copyTextViewMsgBody,
            previewHolderView = imageViewImage,
        )
    }

    override val copyTextViewMsgBody: TextView
        get() = binding.interaction.copyTextViewMsgBody
    override val forwardIcon: ImageButton
        get() = binding.closeButton.icForward
    override val imageViewImage: ImageView
        get() = binding.imageProfile
    override val lytStatusContainerMsgSent: LinearLayout
        get() = binding.interaction.statusLayout.lytStatusContainerMsgSent
    override val shadowLayout: ShadowLayout
        get() = binding.shadowLayout
}
