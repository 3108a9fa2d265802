/*
 * Binds a received text message at full width that carries call-to-action data. The base text
 * holder binds the item first. Then a CtaModel is parsed from the JSON in mediaCaption and passed
 * to handleCtaData. The parsed model is cached on the Message, so rebinding the same item skips
 * the parse.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import androidx.emoji2.widget.EmojiTextView
import app.ui.binding.ShadowCardBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseTextMessageFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.models.CtaModel
import com.app.velvilix.util.shadow.ShadowLayout
import com.google.gson.Gson

class TextMessageReceivedFullWidthCTAViewHolder(
    binding: ShadowCardBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider,
) : BaseTextMessageFullWidthViewHolder<ShadowCardBinding>(binding, event, expandedMessagesProvider) {
    override val shadowLayout: ShadowLayout get() = binding.shadowLayout
    override val copyTextViewMsgBody: EmojiTextView get() = binding.flexText.copyTextViewMsgBody


    override fun bindItem(item: Message) {
        super.bindItem(item)
        // Gson returns null for a null or empty mediaCaption, which leaves ctaModel null, so the
        // parse is retried on the next bind. Malformed JSON throws from fromJson.
        if (item.ctaModel == null) item.ctaModel = Gson().fromJson(item.mediaCaption, CtaModel::class.java)
        item.ctaModel?.let { ctaModelData ->
            handleCtaData(ctaModelData, item)
        }
    }
}
