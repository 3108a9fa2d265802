/*
 * Base RecyclerView holder that forwards taps and long presses on the whole row to an
 * OnItemClickListener, passing the absolute adapter position and the item view. Subclasses fill
 * rows through bindItem. Two helper methods build text spans colored from app resources. No clicks
 * are routed until setClickListener (taps only) or setItemClickListener (taps and long presses) is
 * called.
 */
package com.app.velvilix.base

import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.velvilix.R
import androidx.core.content.ContextCompat

abstract class BindingViewHolder<T>(var bindingView: View) : RecyclerView.ViewHolder(bindingView), View.OnClickListener, View.OnLongClickListener{
    private var itemClickListener : OnItemClickListener ? = null

/**
 * Defaults to itemView; subclasses may override it.
 */
open val containerView: View = itemView

abstract fun bindItem(item : T)
    fun getBackgroundColorSpan(): BackgroundColorSpan {
        return BackgroundColorSpan(ContextCompat.getColor(itemView.context, R.color.conversation_unread))
    }

    fun getForegroundColorSpan(): ForegroundColorSpan {
        return ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.ic_theme))
    }

    /**
     * A holder whose item was removed reports NO_POSITION. Such taps are dropped, so the listener
     * never receives that value.
     */
    override fun onClick(v: View?) {
        if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
            itemClickListener?.onItemClick(absoluteAdapterPosition, itemView)
        }
    }

    /**
     * Returns true only when a position was delivered, which consumes the long press. Otherwise it
     * returns false and the press counts as unhandled.
     */
    override fun onLongClick(v: View?): Boolean {
        val absoluteAdapterPosition = absoluteAdapterPosition
        if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
            itemClickListener?.onItemLongClick(absoluteAdapterPosition, itemView)
            return true
        }
        return false
    }

    /**
     * A null argument is ignored, so any earlier listener and click handlers stay in place.
     */
    fun setClickListener(_itemClickListener: OnItemClickListener?) {
        if (_itemClickListener != null) {
            this.itemClickListener = _itemClickListener
            itemView.setOnClickListener(this)
        }
    }
    fun setItemClickListener(_itemClickListener: OnItemClickListener?) {
        if (_itemClickListener != null) {
            this.itemClickListener = _itemClickListener
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)

        }
    }
}
