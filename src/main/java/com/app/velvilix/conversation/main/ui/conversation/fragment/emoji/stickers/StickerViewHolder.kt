/*
 * Shows one sticker image in a list cell and forwards taps and long-presses to callBack, passing
 * true for a long-press.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import app.call.bridge.ChatUtils2
import ui.bindClick
import app.sticker2.Sticker
import app.ui.binding.ImageViewBinding
import com.app.velvilix.base.PayloadViewHolder
import com.bumptech.glide.Glide

class StickerViewHolder(
    var binding: ImageViewBinding,
    var callBack: ((Sticker, Boolean) -> Unit)? = null,
) : PayloadViewHolder<Sticker>(binding.root) {

    /**
     * Payload changes leave the cell untouched.
     */
    override fun payloadChanged(change: Any, item: Sticker) {

    }

    override fun bindItem(item: Sticker) {
        Glide.with(itemView.context)
            .load(
                item.iconStoragePath.ifEmpty {
                    item.stickerUrl +
                        ChatUtils2.getStickerExtension(item.isAnimated)
                })
            .into(binding.contentImage)
        itemView.bindClick {
            callBack?.invoke(item, false)
        }
        itemView.setOnLongClickListener {
            callBack?.invoke(item, true)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }
}
