package explore

import app.explore.ui.ImageViewHolder
import app.explore2.ExploreSectionChannelModel
import com.app.velvilix.databinding.ItemSingleChannelBinding

/** One trending channel: its picture and title; a tap goes to [onSectionItemClicked]. */
class ChannelItemViewHolder(
    val binding: ItemSingleChannelBinding,
    val onSectionItemClicked: (ExploreSectionChannelModel) -> Unit
) : ImageViewHolder<ExploreSectionChannelModel>(binding.root) {

    override fun bindItem(item: ExploreSectionChannelModel) {
        binding.title.text = item.title
        loadImage(item.imageUrl, binding.image, useCircular = true)
        rootView.setOnClickListener { onSectionItemClicked(item) }
    }
}
