/*
 * Shows report image items in progress-card rows and updates them with DiffUtil rather than
 * redrawing the whole list. setItems diffs the held list against the new one, swaps the contents
 * and then dispatches the computed changes. Each row is bound with the delete listener.
 */
package cytatra.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ProgressCardBinding
import app.report.images.ReportImageItem
import app.upload.ui.UploadItemViewHolder
import java.util.ArrayList

class WalletTypeAdapter(
    private val deleteListener: (ReportImageItem) -> Unit
) : RecyclerView.Adapter<UploadItemViewHolder>() {

    /**
     * Reads both lists by position, so the old list must stay unchanged until calculateDiff
     * returns.
     */
    inner class WalletTypeDiffCallback(
        private val oldList: ArrayList<ReportImageItem>,
        private val newList: ArrayList<ReportImageItem>
    ) :
        DiffUtil.Callback() {
        // Same item when both uri and upload state match
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Upload state is part of identity, so an item whose state moves from uploading to
            // done is treated as a removal plus an insertion, not as a change.
            return oldItem.uri == newItem.uri &&
                    oldItem.uploadState == newItem.uploadState
        }

        /**
         * Uses the item's equals, so any other field difference on a matched item makes DiffUtil
         * report a change and rebind that row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getNewListSize() = newList.size

        override fun getOldListSize() = oldList.size
    }

    /**
     * Owned by the adapter: setItems copies references into it, so later edits to the caller's
     * list do not reach it.
     */
    private val items: ArrayList<ReportImageItem> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadItemViewHolder {
        return UploadItemViewHolder(
            binding = ProgressCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun onBindViewHolder(holder: UploadItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, deleteListener)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newList: ArrayList<ReportImageItem>) {
        val diffCallback = WalletTypeDiffCallback(items, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Contents are replaced before the dispatch so that the adapter already reports the new
        // size when RecyclerView applies the updates.
        items.clear()
        items.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }
}
