/*
 * Adapts SearchFilterItem rows into one text layout, passing the click lambda to every holder
 * rather than to the base adapter.
 */
package app.search.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.search4.SearchFilterItem
import app.ui.binding.ConstraintTextBinding
import app.ui.searchfilter.SearchFilterViewHolder
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder

class SearchAllAdapter(
    private val listener: (Any) -> Unit
) : BaseRecyclerAdapter<SearchFilterItem>() {

    /**
     * viewType is ignored, so every row uses the same holder and layout.
     */
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<SearchFilterItem> {
        val itemBinding = ConstraintTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SearchFilterViewHolder(itemBinding, listener)

    }

}
