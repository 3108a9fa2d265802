/*
 * Binds a received video message at full width that carries call-to-action data. After the base
 * video holder binds the item, mediaCaption is parsed once as JSON into a CtaModel that is cached
 * on the Message. handleCtaData runs only when a model exists. The caption is then taken from that
 * model rather than from mediaCaption. The views come from RoundedImageBinding, with the body text
 * and status row nested inside flexText.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.RoundedImageBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseVideoMessageFullWidthViewHolder
import com.app.velvilix.util.shadow.ShadowLayout
import com.google.gson.Gson

class VideoMessageReceivedFullWidthCTAViewHolder(
    binding: RoundedImageBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseVideoMessageFullWidthViewHolder<RoundedImageBinding>(
    binding,
    event,
    expandedMessagesProvider
) {
    override val shadowLayout: ShadowLayout get() = binding.shadowLayout
    override val forwardIcon: ImageButton get() = binding.includedHeader.icForward
    override val imageViewImage: ImageView get() = binding.roundedImage
    override val copyTextViewMsgBody: TextView get() = binding.flexText.copyTextViewMsgBody
    override val lytStatusContainerMsgSent: LinearLayout get() = binding.flexText.statusRow.lytStatusContainerMsgSent


    override fun bindItem(item: Message) {
        super.bindItem(item)
        // Only parses when no model is cached. A null or empty mediaCaption gives null from Gson,
        // and malformed JSON throws here.
        if (item.ctaModel == null) item.ctaModel = Gson().fromJson(item.mediaCaption, com.app.velvilix.conversation.main.ui.conversation.admin.models.CtaModel::class.java)
        item.ctaModel?.let { ctaModelData ->
            handleCtaData(ctaModelData, item)
        }
        // Runs even without a model, passing an empty caption in that case. mediaCaption is not
        // passed as the caption because here it holds the CTA JSON.
        handleCaptionView(item, item.ctaModel?.ctaCaption ?: "", lytStatusContainerMsgSent, copyTextViewMsgBody, imageViewImage)
    }
}
