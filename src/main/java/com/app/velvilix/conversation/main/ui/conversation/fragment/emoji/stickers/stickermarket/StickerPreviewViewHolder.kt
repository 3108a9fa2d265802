/*
 * Loads one sticker preview image with Glide and reports the stored pack position when the image
 * is tapped.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

import android.webkit.URLUtil
import com.app.velvilix.base.BindingViewHolder
import com.bumptech.glide.Glide
import app.ui.binding.ImageViewBinding
import ui.bindClick
import image.ImageOptions

class StickerPreviewViewHolder(
    private val binding: ImageViewBinding,
    private val callBack: (position: Int) -> Unit,
) : BindingViewHolder<StickerPreviewData>(binding.root) {

    override fun bindItem(item: StickerPreviewData) {
        // A valid URL u is loaded as u.webp. Anything else, including null, goes to Glide
        // unchanged.
        Glide.with(itemView.context).load(if (URLUtil.isValidUrl(item.url)) "${item.url}.webp" else item.url)
            .apply(ImageOptions.defaultOptions).into(binding.contentImage)
        binding.contentImage.bindClick {
            callBack.invoke(item.pos)
        }
    }

}
