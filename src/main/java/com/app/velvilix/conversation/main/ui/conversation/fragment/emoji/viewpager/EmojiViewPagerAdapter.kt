/*
 * Recycler adapter for an emoji grid: the base adapter keeps the string items and the optional
 * click listener, and this class only supplies the view holder for each row.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.viewpager

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import app.ui.binding.TwoTextBinding

class EmojiViewPagerAdapter(itemClickListener: OnItemClickListener? = null) :
    BaseRecyclerAdapter<String>(itemClickListener) {
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<String> {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, since a
        // row view that already has a parent cannot be added again.
        return EmojiKeyBoardViewHolder(TwoTextBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
}
