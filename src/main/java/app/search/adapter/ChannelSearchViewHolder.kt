/*
 * Shows one channel search result in a row: it fills in the name and description, using an empty
 * string when either is null, and loads the avatar from the image URL and the name.
 */
package app.search.adapter

import app.contactlist.holders.BaseItemHolder
import app.ui.binding.ChannelSearchItemBinding
import channel.ChannelSearchResponseData
import com.app.velvilix.util.views.avatarview.view.AvatarView

/**
 * The base holder gets a click callback that drops null items, so onItemClick only ever receives
 * an item that is not null.
 */
class ChannelSearchViewHolder<T : Any>(
    binding: ChannelSearchItemBinding,
    onItemClick: (Any) -> Unit
) : BaseItemHolder<T?>({ it?.let(onItemClick) },binding.root) {
    val binding: ChannelSearchItemBinding
    override fun bindItem(item: T?) {
        super.bindItem(item)
        // This cast throws if the item is null or is not a ChannelSearchResponseData, so the
        // adapter must only bind that type here.
        val channel: ChannelSearchResponseData = item as ChannelSearchResponseData
        binding.tvChannelName.setText(if (channel.getName() != null) channel.getName() else "")
        binding.tvChannelDescription.setText(if (channel.getDescription() != null) channel.getDescription() else "")
        AvatarView.loadAvatar(binding.avatarView,channel.getImageUrl(), channel.getName())
    }

    init {
        this.binding = binding
    }
}
