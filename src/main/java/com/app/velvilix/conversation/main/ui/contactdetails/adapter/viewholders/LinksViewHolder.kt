package com.app.velvilix.conversation.main.ui.contactdetails.adapter.viewholders

import android.view.View
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.links.LinksItemData
import com.app.velvilix.databinding.ContactLinksBinding

class LinksViewHolder<ITEM>(
    var contactDetailsLinksViewHolderBinding: ContactLinksBinding
) : BindingViewHolder<ITEM>(contactDetailsLinksViewHolderBinding.root) {

    override fun bindItem(item: ITEM) {
        // The cast is unchecked, so binding any item that is not a LinksItemData throws
        // ClassCastException here.
        val linksItemData = item as LinksItemData
        val binding = contactDetailsLinksViewHolderBinding
        // The title view is hidden for a null or empty title and shown otherwise, so a recycled
        // holder matches the current item.
        if (linksItemData.title.isNullOrEmpty()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
        }

        binding.titleText.text = linksItemData.title
        binding.linkText.text = linksItemData.link

    }
}
