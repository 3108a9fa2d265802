/*
 * Recycler adapter for plain strings; each row is inflated from TextLayoutBinding and bound by
 * TextItemViewHolder, and clicks go to the listener given to the base adapter.
 */
package app.ui.text

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TextLayoutBinding
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener

class TextItemAdapter(listener: OnItemClickListener) :
    BaseRecyclerAdapter<String>(listener) {
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<String> {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // RecyclerView.
        val binding = TextLayoutBinding.inflate(LayoutInflater.from(parent.context))
        return TextItemViewHolder(binding)
    }
}
