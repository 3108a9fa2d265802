/*
 * A RecyclerView adapter for a list of plain strings. The base adapter holds the items and the
 * click listener, and each row is an inflated bottom-sheet item binding wrapped in a
 * BottomSheetViewHolder.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.databinding.RecyclerItemBottomSheetBinding

class BottomSheetAdapter(itemClickListener: OnItemClickListener) :
    BaseRecyclerAdapter<String>(itemClickListener) {
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<String> {
        // attachToRoot is false because the RecyclerView attaches rows itself.
        val recyclerItemBottomSheetBinding =
            RecyclerItemBottomSheetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BottomSheetViewHolder(recyclerItemBottomSheetBinding)
    }
}
