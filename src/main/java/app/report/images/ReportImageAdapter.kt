/*
 * Lists report images in a RecyclerView, one ProgressCardBinding row per ReportImageItem. The
 * item's upload state decides whether the progress bar or the caption is shown. setItems replaces
 * the whole list: it diffs the old list against the new one, copies the new items into the
 * adapter's own list, and dispatches the changes. Tapping a row's imageEnd passes that item to the
 * listener.
 */
package app.report.images

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.ProgressCardBinding
import app.focus.setClickFunction
import app.ui3.setGone
import app.ui3.setInvisible
import app.ui3.setVisible

internal class ReportImageAdapter(private val listener: (ReportImageItem) -> Unit): RecyclerView.Adapter<ImageItemViewHolder>() {

    private val items = ArrayList<ReportImageItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ImageItemViewHolder {
        val view = ProgressCardBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ImageItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: ImageItemViewHolder,
        position: Int,
    ) {
        val item = items[position]
        holder.binding.also {
            it.subtitle.text = item.fileName
            it.title.text = item.fileSize
            val bitmap = item.bitmap
            val caption = it.caption
            val progressBar = it.progressBar
            val imageStart = it.imageStart

            val uri = item.uri

            // A bitmap is preferred over a uri in every state. When both are null the image view
            // is left untouched. UPLOADED hides the bar with setInvisible rather than setGone, so
            // the bar keeps its space.
            when(item.uploadState) {
                UploadState.UPLOADING -> {
                    progressBar.setVisible()
                    caption.setGone()
                    if (bitmap != null) {
                        imageStart.setImageBitmap(bitmap)
                    } else if (uri != null) {
                        imageStart.setImageURI(uri)
                    }
                }
                UploadState.UPLOADED -> {
                    progressBar.setInvisible()
                    caption.setGone()
                    if (bitmap != null) {
                        imageStart.setImageBitmap(bitmap)
                    } else if (uri != null) {
                        imageStart.setImageURI(uri)
                    }
                }
                UploadState.FAILED -> {
                    progressBar.setInvisible()
                    caption.setVisible()

                    if (bitmap != null) {
                        imageStart.setImageBitmap(bitmap)
                    } else if (uri != null) {
                        imageStart.setImageURI(uri)
                    }
                }
            }
            // The click handler is set again on every bind, so a recycled holder reports its
            // current item.
            it.imageEnd.setClickFunction { listener(item) }
        }
    }

    inner class DiffCallback(private val oldList: ArrayList<ReportImageItem>, private val newList: ArrayList<ReportImageItem>): DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Upload state is part of identity. For example, the same uri moving from UPLOADING to
            // UPLOADED is diffed as a removal plus an insertion, not as a change.
            return oldItem.uri == newItem.uri && oldItem.uploadState == newItem.uploadState
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // This uses data-class equality over all fields, so bitmaps are compared through their
            // own equals.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }

    fun setItems(newItems: ArrayList<ReportImageItem>) {
        // The diff must be computed before the clear, because oldItems is the adapter's own list;
        // clearing first would diff against an empty list.
        val oldItems = this.items
        val diff = DiffCallback(oldItems, newItems)
        val diffUtils = DiffUtil.calculateDiff(diff)
        oldItems.clear()
        oldItems.addAll(newItems)
        diffUtils.dispatchUpdatesTo(this)
    }

}
