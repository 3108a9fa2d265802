/*
 * Shows notifications as rows of title, message and date. updateList diffs the shown rows against
 * the new ones, replaces the backing list and dispatches the changes so that only affected rows
 * are redrawn. Binding reads the backing list at the row's position.
 */
package app.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemBinding2
import app.notification2.Notification
import app.ui3.utcToLocalDateTime
import ui.holder.ItemViewHolder

class DetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Owned by the adapter; updateList copies elements in, so later edits to a caller's list do
     * not reach it.
     */
    private val items: ArrayList<Notification> = ArrayList<Notification>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every holder comes from onCreateViewHolder, which builds only ItemViewHolder, so this
        // cast holds.
        val holder = holder as ItemViewHolder
        val item = items[position]
        holder.binding.apply {
            // Set title and message
            title.text = item.notificationTitle
            message.text = item.notificationMessage

            // Format date and time
            val context = root.context
            // An empty createdAt clears the date view's text.
            if (item.createdAt.isNotEmpty()) {
                // A non-empty createdAt is passed with the row's context to utcToLocalDateTime,
                // and its result is shown.
                date.text =
                    utcToLocalDateTime(context = context, item.createdAt)
            } else {
                date.text = ""
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /** Shows [newItems]: the diff against the rows shown runs before they are replaced. */
    fun updateList(newItems: ArrayList<Notification>) {
        val diffResult = DiffUtil.calculateDiff(DetailDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }
    class DetailDiffCallback(
        private val oldItems: ArrayList<Notification>,
        private val newItems: ArrayList<Notification>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size

        /**
         * Rows match only by model equality.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            return oldItem == newItem
        }

        /**
         * For a matched pair, a difference in id, title, message, type or creation time redraws
         * the row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // Compare properties that might change
            return oldItem.notificationId == newItem.notificationId &&
                    oldItem.notificationTitle == newItem.notificationTitle &&
                    oldItem.notificationMessage == newItem.notificationMessage &&
                    oldItem.notificationType == newItem.notificationType &&
                    oldItem.createdAt == newItem.createdAt
        }
    }

}
