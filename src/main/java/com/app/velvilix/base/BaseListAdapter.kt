/*
 * Base for RecyclerView lists driven by DiffUtil: subclasses create PayloadViewHolders, and each
 * new holder gets the adapter's optional click listener. Binding has two paths. A full bind calls
 * bindItem with the item at that position. When DiffUtil reports partial changes, each payload
 * goes to payloadChanged together with the current item.
 */
package com.app.velvilix.base

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BaseListAdapter<T>(
    callBack: DiffUtil.ItemCallback<T>,
    private val itemClickListener: OnItemClickListener? = null
) : ListAdapter<T, PayloadViewHolder<T>>(callBack) {

    abstract fun createBaseViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayloadViewHolder<T> {
        val viewHolder = createBaseViewHolder(parent, viewType)
        viewHolder.setItemClickListener(itemClickListener)
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: PayloadViewHolder<T>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, and the RecyclerView base implementation
        // forwards that case to the two-argument overload below.
        if (payloads.isNullOrEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Several payloads can arrive for one position when changes are merged, so each one is
            // applied in turn to the same item.
            payloads.forEach { payload ->
                holder.payloadChanged(payload, getItem(position))
            }
        }
    }

    override fun onBindViewHolder(holder: PayloadViewHolder<T>, position: Int) {
        // If the position is past the end of currentList, getOrNull skips the bind rather than
        // throwing.
        currentList.getOrNull(position)?.let {
            holder.bindItem(it)
        }
    }
}
