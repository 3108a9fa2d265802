package explore

import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.ExploreTileGridAdapter
import app.explore2.ExploreSectionDataModel
import app.explore2.ExploreSectionDataRedirectionModel
import app.explore2.ExploreSectionModel
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.databinding.ItemExploreTrendingChannelSectionBinding

/**
 * The tile grid section of the explore list: its title and a grid of full cards. A tap on a card
 * goes to [onItemClicked], a tap on the title opens the section's redirection through [onTextClicked].
 */
class ExploreTileGridViewHolder(
    val binding: ItemExploreTrendingChannelSectionBinding,
    val onItemClicked: (ExploreSectionDataModel) -> Unit,
    val onTextClicked: (ExploreSectionDataRedirectionModel, String) -> Unit
) : BindingViewHolder<ExploreSectionModel>(binding.root) {

    override fun bindItem(item: ExploreSectionModel) {
        val adapter = ExploreTileGridAdapter(onItemClicked)
        binding.titleText.text = item.title
        binding.titleText.setOnClickListener {
            item.redirection?.let { onTextClicked(it, item.title) }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, SPAN_COUNT)
        binding.recyclerView.adapter = adapter
        adapter.setItems(item.data)
    }

    companion object {
        const val SPAN_COUNT = 2
    }
}
