/*
 * Binds one string row by setting the bottom-sheet item binding's text view to that string; the
 * binding is kept from construction so it can be reused when the row is rebound.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet

import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.databinding.RecyclerItemBottomSheetBinding

class BottomSheetViewHolder(private var recyclerItemBottomSheetBinding: RecyclerItemBottomSheetBinding) :
    BindingViewHolder<String>(recyclerItemBottomSheetBinding.getRoot()) {
    override fun bindItem(item: String) {
        recyclerItemBottomSheetBinding.textView.setText(item)
    }
}
