/*
 * Recycler adapter for contact rows: every view type inflates the same avatar_row layout and wraps
 * it in a ContactViewHolder. Each holder receives this adapter's listener and selectedId, so each
 * row can tell whether it is the selected contact.
 */
package app.contacts3

import android.view.LayoutInflater
import android.view.ViewGroup
import app.contactsync.ContactItem
import app.ui.binding.AvatarRowBinding
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder

class ContactListAdapter(
    val listener: ContactClickListener? = null,
    val selectedId: String? = null
) :
    BaseRecyclerAdapter<ContactItem>() {
    override fun createBaseViewHolder(parent: ViewGroup, pos: Int): BindingViewHolder<ContactItem> {
        val inflater = LayoutInflater.from(parent.context)
        return ContactViewHolder(
            AvatarRowBinding.bind(
                inflater.inflate(
                    R.layout.avatar_row,
                    parent,
                    false
                )
            ),
            listener,
            selectedId
        )
    }
}
