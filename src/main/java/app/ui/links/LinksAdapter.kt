/*
 * Shows a mixed list of link entries and headers, choosing each row's layout from the runtime type
 * of its item. Items that are LinksItemData get a body row on a LinkViewHolder that receives the
 * click listener. Every other item gets a single-text header row. View types are enum ordinals, so
 * getItemViewType and createBaseViewHolder must map them the same way.
 */
package app.ui.links

import android.view.LayoutInflater
import android.view.ViewGroup
import app.links.LinkItemType
import app.links.LinkViewHolder
import app.ui.binding.LinksBodyBinding
import app.ui.binding.SingleTextBinding2
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.ui.contactdetails.links.LinksItemData
import ui.bind.TextViewHolder

class LinksAdapter(private val listener: (Any) -> Unit) :
    BaseRecyclerAdapter<Any>() {
    /**
     * Any item that is not LinksItemData, including null, is shown as a header.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItems()[position] is LinksItemData)
            LinkItemType.LINK_VIEW_BODY.ordinal
        else
            LinkItemType.LINK_VIEW_HEADER.ordinal
    }

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Any> {
        return when (viewType) {
            LinkItemType.LINK_VIEW_HEADER.ordinal -> {
                val singleTextBinding2 = SingleTextBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                TextViewHolder(singleTextBinding2.root).apply { binding = singleTextBinding2 }
            }
            // The body is inflated without attaching to the parent, because RecyclerView adds the
            // view itself; the binding then wraps that view.
            LinkItemType.LINK_VIEW_BODY.ordinal -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.links_body,
                        parent,
                        false
                    )
                val binding = LinksBodyBinding.bind(view)
                LinkViewHolder(listener, view).apply {
                    this.binding = binding
                }
            }
            else -> throw IllegalStateException("Invalid view type of links")
        }
    }

}
