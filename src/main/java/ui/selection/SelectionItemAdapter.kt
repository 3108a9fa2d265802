/*
 * Adapts selection items to a base recycler adapter, creating one SettingsItemViewHolder per view
 * with a SelectionItemBinding attached.
 */
package ui.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import app.settings.item.SettingsItemViewHolder
import app.ui.binding.SelectionItemBinding
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener

class SelectionItemAdapter(listener: OnItemClickListener?) :
    BaseRecyclerAdapter<SelectionState?>(listener) {

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<SelectionState?> {
        val binding = SelectionItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        val holder = SettingsItemViewHolder(binding.root)
        holder.binding = binding

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so RecyclerView never reuses a holder from another
        // position and creates one per position.
        return position
    }
}
