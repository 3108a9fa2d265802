/*
 * Binds one contact into an avatar row. It shows the name, or the phone number when the name is
 * empty, and redraws the avatar. For contacts other than selectedId it also shows the icon with a
 * click handler.
 */
package app.contacts3

import app.avatar.ui.bindAvatar
import app.contactsync.ContactItem
import app.ui.binding.AvatarRowBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.base.BindingViewHolder

class ContactViewHolder(
    val binding: AvatarRowBinding,
    val listener: ContactClickListener?,
    val selectedId: String?
) :
    BindingViewHolder<ContactItem>(binding.getRoot()) {
    override fun bindItem(item: ContactItem) {
        binding.nameText.text = if (item.name.isEmpty()) item.phoneNumber else item.name
        with(binding.avatar) {
            // Clearing the image first keeps a recycled row from showing the previous contact's
            // picture while the new avatar is bound.
            this.setImageDrawable(null)
            bindAvatar(item, false)
        }
        val isSelected = item.jId == selectedId
        with(binding.avatarIcon) {
            if (isSelected) {
                this.hideView()
            } else {
                this.showView()
                setOnClickListener(ItemClickListener(this@ContactViewHolder, item))
            }
        }
    }
}
