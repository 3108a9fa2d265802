/*
 * Shows a month or date header. The item must be a String, and it is passed to String.format with
 * the default locale as the pattern before being written to the text view.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import android.view.View
import app.ui.binding.TextViewBinding
import com.app.velvilix.base.BindingViewHolder
import java.util.Locale

/**
 * ViewHolder to display the month or date header.
 */
class HeaderViewHolder<ITEM>(var itemDateSeparatorBinding: TextViewBinding) :
    BindingViewHolder<ITEM>(itemDateSeparatorBinding.root) {
    override fun onClick(v: View?) {
    }

    override fun bindItem(item: ITEM) {
        itemDateSeparatorBinding.firstText.text = String.format(
            Locale.getDefault(),
            item as String
        )
    }
}
