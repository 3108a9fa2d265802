package explore

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.TopMenuSectionAdapter
import app.explore.ui.ItemClickForwarder
import app.explore.ui.ListClickOwner
import app.explore2.ExploreSectionDataModel
import app.explore2.ExploreSectionModel
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.databinding.ItemExploreForYouSectionBinding

/** The top menu section of the explore list: one row of menu cards; a tap goes to [onTopMenuClick]. */
class TopMenuSectionViewHolder(
    val binding: ItemExploreForYouSectionBinding,
    val onTopMenuClick: (ExploreSectionDataModel) -> Unit
) : BindingViewHolder<ExploreSectionModel>(binding.root), ListClickOwner {

    override fun bindItem(item: ExploreSectionModel) {
        val adapter = TopMenuSectionAdapter(ItemClickForwarder(this))
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setItems(item.data)
    }

    override fun onItemClicked(item: ExploreSectionDataModel) {
        onTopMenuClick(item)
    }
}
