/*
 * Recycler adapter for mixed search results where each item is either a Message or some other
 * value. getItemViewType picks the row type from the item's class: Message items become document
 * rows and everything else becomes a header. createBaseViewHolder then builds a TextViewHolder for
 * headers or a FileMessageHolder for documents. The fragment manager and click listener are passed
 * to each document holder.
 */
package app.search.results

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.links.LinkItemType
import app.messagefile.FileMessageHolder
import app.ui.binding.FileMessageBinding
import app.ui.binding.SingleTextBinding2
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.entities.Message
import ui.bind.TextViewHolder

class SearchResultsAdapter(
        private val fragmentManager: FragmentManager,
        private val listener: (Any) -> Unit
) : BaseRecyclerAdapter<Any>() {

    override fun createBaseViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BindingViewHolder<Any> =
            when (viewType) {
                LinkItemType.VIEW_HEADER.ordinal -> {
                    val binding = SingleTextBinding2.inflate(LayoutInflater.from(parent.context), parent)
                    val holder = TextViewHolder(binding.root)
                    holder.binding = binding
                    holder
                }

                // Document rows get the adapter's fragment manager and listener, so taps on file
                // messages reach the caller's lambda.
                LinkItemType.DOCUMENT_VIEW_BODY.ordinal -> {
                    FileMessageHolder(
                            fragmentManager,
                            FileMessageBinding.inflate(
                                    LayoutInflater.from(parent.context), parent, false
                            ),
                            listener,
                    )
                }

                else -> throw IllegalStateException("Invalid view type of links")
            }

    /**
     * Only two view types are ever returned here, so the exception branch in createBaseViewHolder
     * is reached only if another view type is passed in.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItems()[position]) {
            is Message -> {
                LinkItemType.DOCUMENT_VIEW_BODY.ordinal
            }

            else -> LinkItemType.VIEW_HEADER.ordinal
        }
    }
}
