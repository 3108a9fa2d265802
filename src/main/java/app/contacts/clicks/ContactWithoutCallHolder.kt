package app.contacts.clicks

import android.view.View
import app.avatar.ui.bindAvatar
import app.chat.callbacks.ContactActionListener
import app.contactsync.ContactItem
import app.ui.binding.ContactWithoutCallBinding
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.services.XmppConnectionService

/**
 * Contact row without call buttons (picking members for a new group): avatar, name and number or
 * subtitle. A tap on the row goes to [listener]'s onAccept with the contact.
 */
class ContactWithoutCallHolder(view: View) : BindingViewHolder<ContactItem>(view) {

    lateinit var binding: ContactWithoutCallBinding

    @JvmField
    var listener: ContactActionListener? = null

    override fun bindItem(item: ContactItem) {
        binding.primaryText.text = item.name
        binding.secondaryText.text = item.phoneNumber
        // The service's contact carries the picture; without one the item itself is shown.
        val contact = XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(item.jIdObject)
        binding.avatarView.bindAvatar(contact ?: item, false)
        binding.root.setOnClickListener { listener?.onAccept(item) }
    }
}
