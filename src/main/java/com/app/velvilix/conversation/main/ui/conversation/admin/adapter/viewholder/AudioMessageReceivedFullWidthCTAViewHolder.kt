/*
 * Binds a received full-width audio message that carries a call-to-action. It runs the shared
 * audio binding first, then parses the CTA data from the message's media caption and applies it.
 * The forward button and shadow container come from the player layout binding.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder

import android.widget.ImageButton
import app.ui.binding.ItemPlayerBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider
import com.app.velvilix.conversation.main.ui.conversation.admin.adapter.viewholder.base.BaseAudioMessageFullWidthViewHolder
import com.app.velvilix.conversation.main.ui.conversation.admin.models.CtaModel
import com.google.gson.Gson

class AudioMessageReceivedFullWidthCTAViewHolder(
    binding: ItemPlayerBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) :
    BaseAudioMessageFullWidthViewHolder<ItemPlayerBinding>(binding, event,expandedMessagesProvider) {

    override val forwardIcon: ImageButton
        get() = binding.actionsPanel.icForward

    override val shadowLayout
        get() = binding.shadow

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
