/*
 * Recycler adapter that shows Contact items, building each row from an inflated ContactItemBinding
 * wrapped in a ContactViewHolder.
 */
package app.contacts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ContactItemBinding
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.entities.Contact

class ContactListAdapter(onItemClickListener: OnItemClickListener) : BaseRecyclerAdapter<Contact>(onItemClickListener) {
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<Contact> {
        val binding = ContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ContactViewHolder(binding.root)
        // The holder's binding is lateinit and its bindItem reads it, so it must be assigned here
        // before the holder is returned.
        holder.binding = binding
        return holder
    }

}
