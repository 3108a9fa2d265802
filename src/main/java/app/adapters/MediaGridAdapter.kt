/*
 * Supplies a recycler adapter that shows explore section items as grid tiles. Each tile is
 * inflated from the grid item layout and wrapped in a binding view holder that holds the shared
 * click dispatcher.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.databinding.MediaGridItemBinding
import app.explore2.ExploreSectionDataModel
import app.explore.ui.ClickDispatcher
import app.explore.ui.TileViewHolder

/**
 * The dispatcher is handed unchanged to every tile holder, so all tiles report clicks to the same
 * object.
 */
class MediaGridAdapter(private val viewBinder: ClickDispatcher) :
    BaseRecyclerAdapter<ExploreSectionDataModel>() {
    override fun createBaseViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<ExploreSectionDataModel> {
        val layoutInflater =
            LayoutInflater.from(parent.context) // Use only the context to inflate the view
        // attachToRoot is false because the RecyclerView attaches the view itself, while the
        // parent still supplies the layout params.
        val itemView =
            layoutInflater.inflate(R.layout.media_grid_item, parent, false)
        return TileViewHolder(
            MediaGridItemBinding.bind(itemView), viewBinder
        )
    }
}
