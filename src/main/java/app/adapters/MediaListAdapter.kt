/*
 * Supplies a recycler adapter that shows explore section items as list rows. Each row is inflated
 * from the list item layout and wrapped in a binding view holder that holds the shared click
 * forwarder.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.databinding.MediaListItemBinding
import app.explore2.ExploreSectionDataModel
import app.explore.ui.ClickForwarder
import app.explore.ui.ListItemViewHolder

/**
 * The forwarder is handed unchanged to every row holder, so all rows report clicks to the same
 * object.
 */
class MediaListAdapter(private val viewBinder: ClickForwarder) :
    BaseRecyclerAdapter<ExploreSectionDataModel>() {
    override fun createBaseViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<ExploreSectionDataModel> {
        val layoutInflater =
            LayoutInflater.from(parent.context) // Use only the context to inflate the view
        // attachToRoot is false because the RecyclerView attaches the view itself, while the
        // parent still supplies the layout params.
        val itemView =
            layoutInflater.inflate(R.layout.media_list_item, parent, false)
        return ListItemViewHolder(
            MediaListItemBinding.bind(itemView), viewBinder
        )
    }
}
