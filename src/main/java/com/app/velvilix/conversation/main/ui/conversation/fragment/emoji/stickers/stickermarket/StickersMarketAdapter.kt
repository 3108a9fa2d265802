/*
 * Shows sticker packs through an AsyncListDiffer. Every StickerMarketViewHolder row shares one
 * preview view pool and the same callBack. Whole lists arrive through publishListToAdapter. A
 * single row's download state arrives through notifyItemChanged, which edits the current item in
 * place and sends a payload so that only the download views rebind.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.base.BaseAdapter
import com.app.velvilix.base.PayloadViewHolder
import com.velvilix.data.local.entity.stickers.StickersPack
import com.app.velvilix.databinding.StickerMarketItemBinding

class StickersMarketAdapter(var callBack: (StickerEvent) -> Unit) :
    BaseAdapter<StickersPack>() {

    // One pool shared by all nested preview lists so their item views can be reused.
    private val viewPool = RecyclerView.RecycledViewPool()

    init {
        initializeDiffer()
    }

    override fun initializeDiffer() {
        differ = AsyncListDiffer(this, messageDiffUtils)
    }

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder<StickersPack> {
        return StickerMarketViewHolder(
            StickerMarketItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), callBack, viewPool
        )
    }

    fun publishListToAdapter(list: List<StickersPack>) {
        // Each pack goes through copy() before it is submitted, so the in-place flag edits below
        // act on the submitted objects.
        val copiedList = list.map { it.copy() }
        differ.submitList(copiedList, null)
    }

    fun notifyItemChanged(pos: Int, newItem: StickersPack) {
        // A pos outside the current list is ignored.
        val item = differ.currentList.getOrNull(pos) ?: return
        val isContentSame = checkContentsTheSame(item, newItem)
        if (!isContentSame) {
            // The payload must be computed before the flags are overwritten, because after that
            // old and new would match and the result would be Unit.
            val payload = getPayload(item, newItem)
            // Only the two download flags are written back. A difference in name or stickers gives
            // a Unit payload, and the item keeps its old values.
            item.isDownloaded = newItem.isDownloaded
            item.isDownloading = newItem.isDownloading
            notifyItemChanged(pos, payload)
        }
    }

    override fun checkItemsTheSame(oldItem: StickersPack, newItem: StickersPack): Boolean {
        return oldItem.id == newItem.id
    }

    override fun checkContentsTheSame(oldItem: StickersPack, newItem: StickersPack): Boolean {
        // description is not compared, so a change to description alone counts as unchanged.
        return oldItem.stickers == newItem.stickers && oldItem.name == newItem.name && oldItem.isDownloading == newItem.isDownloading && oldItem.isDownloaded == newItem.isDownloaded
    }


    override fun getPayload(oldItem: StickersPack, newItem: StickersPack): Any {
        // Example: isDownloading going from true to false while isDownloaded goes from false to
        // true gives DOWNLOAD_STATUS_CHANGE.
        val isPropertyChanged = !(oldItem.isDownloading == newItem.isDownloading && oldItem.isDownloaded == newItem.isDownloaded)
        return if (isPropertyChanged) StickersMarketChangeEvents.DOWNLOAD_STATUS_CHANGE else Unit
    }
}
