/*
 * Shows UserStatus rows in a RecyclerView through view-binding holders built on the shared base
 * adapter. Each row shows the status title, shows the pin icon only for pinned items, and uses a
 * muted color for muted items or the theme's selectable background otherwise. The list changes
 * through diffUtilRefresh, which takes a DiffResult computed elsewhere against the same new list.
 */
package app.status.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.ItemStatusBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import contacts.UserStatus

internal class StatusListAdapter(listener: OnItemClickListener?) :
    BaseRecyclerAdapter<UserStatus>(listener) {
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<UserStatus> {
        val binding: ItemStatusBinding = ItemStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    /** Takes [newList] as the shown rows, then applies the computed changes. */
    fun diffUtilRefresh(diffResult: DiffUtil.DiffResult, newList: List<UserStatus>) {
        // Copying into a new ArrayList means later changes to the caller's list do not alter the
        // shown rows. The data is swapped before the updates are dispatched, so rebinding reads
        // the new items.
        dataItems = ArrayList(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ItemViewHolder(val binding: ItemStatusBinding) : BindingViewHolder<UserStatus>(binding.getRoot()) {

        override fun bindItem(item: UserStatus) {
            val root: View = binding.getRoot()

            binding.title.setText(item.title)
            item.isPinned.let {
                if (it) showView(binding.icon)
                else hideView(binding.icon)
            }

            // Both branches set a background because holders are recycled. Without the else, a
            // muted row's color would stay on a reused holder.
            if (item.isMuted) root.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.item_muted)) else {
                val value = TypedValue()
                // Resolves the theme attribute to a drawable resource id, giving unmuted rows the
                // standard touch feedback.
                root.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)
                root.setBackgroundResource(value.resourceId)
            }
        }
    }


}
