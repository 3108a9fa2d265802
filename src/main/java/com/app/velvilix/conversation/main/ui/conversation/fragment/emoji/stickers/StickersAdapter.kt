/*
 * Feeds sticker lists into a RecyclerView through an AsyncListDiffer and builds StickerViewHolder
 * cells that use the adapter's callBack. Items match by id, and their content differs when
 * iconStoragePath or name changes.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import android.view.LayoutInflater
import android.view.ViewGroup
import app.sticker2.Sticker
import app.ui.binding.ImageViewBinding
import androidx.recyclerview.widget.AsyncListDiffer
import com.app.velvilix.base.BaseAdapter
import com.app.velvilix.base.PayloadViewHolder

class StickersAdapter(
    var callBack: ((Sticker, isDel : Boolean) -> Unit)? = null,
) : BaseAdapter<Sticker>() {

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder<Sticker> {
        // The holder keeps the callBack value held at creation, so reassigning callBack later
        // affects only holders created afterwards.
        return StickerViewHolder(ImageViewBinding.inflate(LayoutInflater.from(parent.context), parent),callBack)
    }

    init {
        // differ must exist before any list is submitted, so it is created during construction.
        initializeDiffer()
    }

    override fun initializeDiffer() {
        differ = AsyncListDiffer(this, getMessageDiffUtils())
    }

    fun publishListToAdapter(list:List<Sticker>){
        differ.submitList(list)
    }

    override fun checkContentsTheSame(oldItem: Sticker, newItem: Sticker): Boolean {
        return oldItem.iconStoragePath == newItem.iconStoragePath && oldItem.name == newItem.name
    }

    override fun checkItemsTheSame(oldItem: Sticker, newItem: Sticker): Boolean {
        return oldItem.id == newItem.id
    }

    override fun getPayload(
        oldItem: Sticker,
        newItem: Sticker
    ): Any {
        // Every change gets a Unit payload, and the holder ignores payloads.
        return Unit
    }

}
