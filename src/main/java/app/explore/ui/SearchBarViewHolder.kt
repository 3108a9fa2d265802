/*
 * Binds the search header while ignoring the section item. The search view's clicks go to
 * SearchViewClickListener with kind 0, and search focus is turned off on every bind.
 */
package app.explore.ui

import app.explore2.ExploreSectionModel
import com.app.velvilix.databinding.ItemExploreHeaderSearchBinding
import com.app.velvilix.base.BindingViewHolder

class SearchBarViewHolder(
    val binding: ItemExploreHeaderSearchBinding,
    val onSearchClicked: () -> Unit
) : BindingViewHolder<ExploreSectionModel>(binding.root) {

    override fun bindItem(item: ExploreSectionModel) {
        binding.run {
            secondarySearch.setOnViewClickListener(SearchViewClickListener(this@SearchBarViewHolder, 0))
            secondarySearch.setSearchRequestFocus(false)
        }
    }
}
