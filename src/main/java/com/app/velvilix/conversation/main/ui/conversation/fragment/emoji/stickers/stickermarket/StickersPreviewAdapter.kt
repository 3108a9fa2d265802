/*
 * Creates a StickerPreviewViewHolder for each cell of a pack's preview strip. It inflates
 * ImageViewBinding against the parent and gives every holder the same callback, which receives the
 * tapped item's stored pos.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import app.ui.binding.ImageViewBinding

class StickersPreviewAdapter(private val callBack: (position: Int) -> Unit) :
    BaseRecyclerAdapter<StickerPreviewData>() {
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<StickerPreviewData> = StickerPreviewViewHolder(ImageViewBinding.inflate(LayoutInflater.from(parent.context), parent), callBack)
}
