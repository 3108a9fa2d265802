/*
 * Binds a section of channels as a titled horizontal list. Each bind gets a fresh
 * TrendingChannelAdapter, layout manager and spacing decoration, and channel clicks go straight to
 * onSectionItemClicked.
 */
package app.explore.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.TrendingChannelAdapter
import app.explore2.ExploreSectionChannelModel
import app.explore2.ExploreSectionModel
import app.settings.prefs.EdgeSpacingDecoration
import com.app.velvilix.databinding.ItemExploreTrendingChannelSectionBinding
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder

class NestedSectionViewHolder(
    val binding: ItemExploreTrendingChannelSectionBinding,
    val onSectionItemClicked: (ExploreSectionChannelModel) -> Unit
) : BindingViewHolder<ExploreSectionModel>(binding.root) {

    override fun bindItem(item: ExploreSectionModel) {
        val adapter =
            TrendingChannelAdapter(onSectionItemClicked)
        binding.run {
            titleText.text = item.title
            // bindItem runs again for every recycled row. Without removing old decorations, each
            // bind would add another EdgeSpacingDecoration and the spacing would stack.
            while(recyclerView.itemDecorationCount > 0){
                recyclerView.removeItemDecorationAt(0)
            }
            // The spacing is read in pixels from the dimension resource.
            val spacing = root.context.resources.getDimensionPixelSize(R.dimen.data_universal_spacing_xs)
            recyclerView.addItemDecoration(EdgeSpacingDecoration(spacing))
            recyclerView.adapter = adapter
            recyclerView.layoutManager =
                LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
            adapter.setItems(item.channels)
        }
    }
}
