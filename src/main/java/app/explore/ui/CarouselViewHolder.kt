/*
 * Binds a section as a grid pager with its dots hidden, using a new MediaGridAdapter whose clicks
 * go through ClickDispatcher kind 0 to onSectionItemClicked.
 */
package app.explore.ui

import app.adapters.MediaGridAdapter
import app.explore2.ExploreSectionDataModel
import app.explore2.ExploreSectionModel
import com.app.velvilix.databinding.ItemViewpagerBinding
import com.app.velvilix.base.BindingViewHolder

class CarouselViewHolder(
    val binding: ItemViewpagerBinding,
    val onSectionItemClicked: (ExploreSectionDataModel) -> Unit
) : BindingViewHolder<ExploreSectionModel>(binding.root) {

    override fun bindItem(item: ExploreSectionModel) {
        val adapter = MediaGridAdapter(ClickDispatcher(this, 0))

        binding.run {
            secondaryPager.setupAdapter(adapter, true)
            secondaryPager.run {
                setDotsVisible(false)
                setInterval(item.interval)
            }
            // Unlike BannerViewHolder, items arrive after setupAdapter, because no dots count is
            // read here.
            adapter.setItems(item.data)
            // A null interval skips the block, and only exactly 0 pauses the pager.
            item.interval?.let { interval ->
                secondaryPager.run {
                    if (interval == 0L) pause()
                }
            }
        }
    }
}
