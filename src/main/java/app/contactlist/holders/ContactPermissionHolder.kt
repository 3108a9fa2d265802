/*
 * Binds a permission prompt row by attaching a ViewClickListener built from this holder to its
 * button; the bound item itself is not read.
 */
package app.contactlist.holders

import app.chat.callbacks.ToggleListener
import app.contactsync.ContactItem
import app.ui.binding.ContactPermissionBinding
import com.app.velvilix.base.BindingViewHolder

internal class ContactPermissionHolder(
    @JvmField
    val binding: ContactPermissionBinding,
    @JvmField
    val contactPermissionListener: ToggleListener,
) : BindingViewHolder<ContactItem>(binding.root) {

    override fun bindItem(item: ContactItem) {
        binding.permissionButton.setOnClickListener(ViewClickListener(this))
    }
}
