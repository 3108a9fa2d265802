/*
 * Binds a received full-width file message that carries a call-to-action. It runs the shared file
 * binding first, then parses the CTA data from the message's media caption and applies it. The
 * forward button and shadow container come from the card layout binding.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.widget.ImageButton
import app.ui.binding.ShadowCardBinding2
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseFileMessageFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.models.CtaModel
import com.google.gson.Gson

class FileMessageReceivedFullWidthCTAViewHolder(
    binding: ShadowCardBinding2,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) :
    BaseFileMessageFullWidthViewHolder<ShadowCardBinding2>(binding, event, expandedMessagesProvider) {
    override val forwardIcon: ImageButton
        get() = binding.button.icForward
    override val shadowLayout
        get() = binding.shadowLayout

    override fun bindItem(item: Message) {
        super.bindItem(item)
        // The parsed model is cached on the Message, so a rebind of the same item skips the Gson
        // parse.
        if (item.ctaModel == null) {
            item.ctaModel = Gson().fromJson(item.mediaCaption, CtaModel::class.java)
        }
        item.ctaModel?.let {
            handleCtaData(it, item)
        }
    }
}
