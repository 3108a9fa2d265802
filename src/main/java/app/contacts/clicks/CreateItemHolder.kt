package app.contacts.clicks

import android.view.View
import app.contactsync.ContactItem
import app.ui.binding.CreateItemBinding
import com.app.velvilix.base.BindingViewHolder

/**
 * A "create" row of a contact list (its label is the item's name); taps reach the adapter's item
 * click listener, which the adapter sets on every holder.
 */
class CreateItemHolder(view: View) : BindingViewHolder<ContactItem>(view) {

    lateinit var binding: CreateItemBinding

    override fun bindItem(item: ContactItem) {
        binding.title.text = item.name
    }
}
