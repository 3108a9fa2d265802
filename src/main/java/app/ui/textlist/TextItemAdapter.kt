/*
 * Adapter for a list of plain strings. It passes the click listener to BaseRecyclerAdapter, and
 * for each row it inflates the item layout and wraps it in a TextItemViewHolder, which binds the
 * string.
 */
package app.ui.textlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LayoutTextListItemBinding
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener

class TextItemAdapter(listener: OnItemClickListener) :
    BaseRecyclerAdapter<String>(listener) {
    override fun createBaseViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<String> {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = LayoutTextListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TextItemViewHolder(binding)
    }
}
