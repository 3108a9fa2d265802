/*
 * RecyclerView adapter that shows each service item as one text view with its icon, and reports
 * taps through the constructor's callback. The public items list is the only data source:
 * getItemCount and onBindViewHolder read it directly, and nothing here notifies the adapter when
 * it changes. DiffCallback compares two lists for DiffUtil, matching items by equality and
 * checking six fields for content changes.
 */
package ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding2 as SingleTextBinding
import app.focus.setClickFunction
import app.service.model.ServiceItem

class ServiceItemAdapter(
    private val onItemClicked: (ServiceItem) -> Unit,
) : RecyclerView.Adapter<ServiceItemAdapter.ItemViewHolder>() {

    val items = ArrayList<ServiceItem>()

    inner class ItemViewHolder(
        private val binding: SingleTextBinding,
        private val clickListener: (ServiceItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        // Shows the title with the item's icon above it and forwards clicks to the listener
        fun setItem(item: ServiceItem) {
            binding.textView.text = item.title
            val drawable = ResourcesCompat.getDrawable(binding.root.context.resources, item.drawableRes, null)
            binding.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
            // Setting the click on every bind makes a recycled holder report the item it now
            // shows, not one bound earlier.
            binding.root.setClickFunction { clickListener(item) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // position must still be a valid index of items; otherwise ArrayList throws
        // IndexOutOfBoundsException.
        val paymentMethod = items[position]
        holder.setItem(paymentMethod)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val listItem = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ItemViewHolder(listItem, onItemClicked)
    }

    inner class DiffCallback(
        private val oldList: ArrayList<ServiceItem>,
        private val newItems: ArrayList<ServiceItem>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Entries count as the same item only when ServiceItem's equals says so.
            return oldList[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents match only when id, title, icon, type, message and enabled flag all agree;
            // any difference makes DiffUtil report a change.
            return oldList[oldItemPosition].id == newItems[newItemPosition].id &&
                oldList[oldItemPosition].title == newItems[newItemPosition].title &&
                oldList[oldItemPosition].drawableRes == newItems[newItemPosition].drawableRes &&
                oldList[oldItemPosition].type == newItems[newItemPosition].type &&
                oldList[oldItemPosition].message == newItems[newItemPosition].message &&
                oldList[oldItemPosition].isEnabled == newItems[newItemPosition].isEnabled
        }
    }
}
