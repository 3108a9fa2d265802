/*
 * Binds one sticker pack row: its title, its description, a horizontal strip of sticker previews
 * and a download/delete button with a progress state. Taps become StickerEvent values sent through
 * callBack, and each one carries the row's adapter position, not a sticker index. A full bind
 * rebuilds the preview strip, while a DOWNLOAD_STATUS_CHANGE payload refreshes only the button and
 * progress views. Nested preview lists take item views from the viewPool the adapter passes in.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.R
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket.StickerEvent.OnStickerPackDelete
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket.StickerEvent.OnStickerPackDetails
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket.StickerEvent.OnStickerPackDownload
import com.velvilix.data.local.entity.stickers.StickersPack
import com.app.velvilix.databinding.StickerMarketItemBinding
import ui.bindClick

class StickerMarketViewHolder(
    private val binding: StickerMarketItemBinding,
    private val callBack: (event: StickerEvent) -> Unit,
    private val viewPool: RecyclerView.RecycledViewPool,
) : PayloadViewHolder<StickersPack>(binding.root) {

    override fun bindItem(item: StickersPack) {
        with(binding) {
            titleText.text = item.name
            descriptionText.text = item.description
            // The position is read when the tap happens, not when the row is bound.
            itemView.bindClick { callBack.invoke(OnStickerPackDetails(absoluteAdapterPosition)) }
            setStickersPreview(item)
            handleViewVisibility(item)
        }
    }

    private fun setStickersPreview(item: StickersPack) {
        val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false).apply {
            // Prefetches every sticker in the pack when the strip is laid out, or none when
            // stickers is null.
            initialPrefetchItemCount = item.stickers?.size ?: 0
        }
        // A new preview adapter is made on each bind. A preview tap reports its stored pos, which
        // is this row's position, so it opens the same pack details as a tap on the row.
        val stickerAdapter = StickersPreviewAdapter {
            callBack.invoke(OnStickerPackDetails(it))
        }
        binding.stickersRecyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = stickerAdapter
            setRecycledViewPool(viewPool)
        }
        // When stickers is null, setItems is never called for the new adapter.
        item.stickers?.map {
            StickerPreviewData(it.stickerUrl, absoluteAdapterPosition)
        }?.let {
            stickerAdapter.setItems(ArrayList(it))
        }
    }


    override fun payloadChanged(change: Any, item: StickersPack) {
        when (change) {
            // Any other payload, such as Unit, leaves the row as it is.
            StickersMarketChangeEvents.DOWNLOAD_STATUS_CHANGE -> {
                handleViewVisibility(item)
            }
        }
    }

    private infix fun handleViewVisibility(item: StickersPack) {
        with(binding) {
            if (item.isDownloading) {
                imageViewStickerDownloadStatus.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            } else {
                imageViewStickerDownloadStatus.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                val actionImageRes =
                    if (item.isDownloaded) R.drawable.ic_download_deleted else R.drawable.ic_download
                imageViewStickerDownloadStatus.setImageResource(actionImageRes)
            }
            // isDownloaded is read from the bound item at tap time, so an in-place flag update
            // switches between delete and download without a rebind. layoutPosition is also read
            // at tap time.
            imageViewStickerDownloadStatus.bindClick {
                if (item.isDownloaded)
                    callBack.invoke(OnStickerPackDelete(layoutPosition))
                else
                    callBack.invoke(OnStickerPackDownload(layoutPosition))
            }
        }
    }

}
