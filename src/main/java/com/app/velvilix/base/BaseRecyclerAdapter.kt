package com.app.velvilix.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the rows of a list; each holder made by the subclass reports clicks and long clicks on its
 * row to the one listener given here.
 */
abstract class BaseRecyclerAdapter<T>(private val onItemClickListener: OnItemClickListener? = null) :
    RecyclerView.Adapter<BindingViewHolder<T>>() {

    var dataItems: ArrayList<T> = ArrayList()

    abstract fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T> {
        val holder = createBaseViewHolder(parent, viewType)
        holder.setItemClickListener(onItemClickListener)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int) {
        holder.bindItem(dataItems[position])
    }

    override fun getItemCount(): Int = dataItems.size

    fun getItems(): ArrayList<T> = dataItems

    /**
     * Replaces all rows with the given ones and redraws the list.
     */
    open fun setItems(items: ArrayList<T>) {
        dataItems = items
        notifyDataSetChanged()
    }

    /**
     * Adds the given rows after the existing ones.
     */
    fun appendItems(items: List<T>) {
        val start = dataItems.size
        dataItems.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }
}
