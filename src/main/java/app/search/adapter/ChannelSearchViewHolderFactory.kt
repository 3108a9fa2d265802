/*
 * Recycler adapter for channel search results that inflates one row binding for each holder and
 * gives every holder the same click listener.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ChannelSearchItemBinding
import channel.ChannelSearchResponseData
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder

class ChannelSearchViewHolderFactory(
    val itemClickListener: (Any) -> Unit
) : BaseRecyclerAdapter<ChannelSearchResponseData?>() {
    override fun createBaseViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ChannelSearchResponseData?> {
        // The parent is passed so the row gets correct layout params, and false leaves attaching
        // the row to the RecyclerView.
        val binding = ChannelSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChannelSearchViewHolder(binding,itemClickListener)
    }
}
