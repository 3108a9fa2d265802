/*
 * Binds a header row of the contact list from a ContactItem. Divider visibility depends on the
 * holder's adapter position, and the avatar and title come from the item. The add button gets a
 * fresh ContactAddClickListener holding this item and holder, and is shown only when the item is
 * available.
 */
package app.contacts.adapter2

import android.view.View
import app.avatar.ui.AvatarBinder
import app.ui.binding.ContactHeaderBinding
import app.util4.hideView
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment
import listeners.ContactAddClickListener
import models.ContactItem

// -------------------- HeaderViewHolder --------------------
class ContactHeaderViewHolder(
    val binding: ContactHeaderBinding,
    val addContactClickListener: ViewContactCardFragment
    ) : BindingViewHolder<ContactItem>(binding.root) {
    override fun bindItem(item: ContactItem) {
        // Only the header at adapter position 0 hides its divider. Other positions show it.
        if (absoluteAdapterPosition == 0) {
            binding.divider.hideView()
        } else {
            binding.divider.visibility = View.VISIBLE
        }
        // The third argument is passed as false for every header avatar.
        AvatarBinder.bindAvatar(
            binding.avatarView,
            item,
            false
        )

        binding.titleText.text = item.title

        binding.addButton.apply {
            // Replaced on every bind because recycled holders are rebound to other items, so a tap
            // always acts on the item currently shown.
            setOnClickListener(
                ContactAddClickListener(
                    contactItem = item,
                    viewHolder = this@ContactHeaderViewHolder
                )
            )
            // GONE rather than INVISIBLE, so an unavailable header leaves no empty gap where the
            // button was.
            visibility = if (item.isAvailable) View.VISIBLE else View.GONE
        }
    }
}
