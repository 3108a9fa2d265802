package app.contacts.adapter

import android.view.View
import app.avatar.ui.AvatarBinder
import app.ui.binding.ContactItemBinding
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.entities.Contact

class ContactViewHolder(itemView: View) :
	BindingViewHolder<Contact>(itemView) {
	lateinit var binding: ContactItemBinding

	/**
	 * The system name and avatar are set only when the contact has a jid. Otherwise those views
	 * are cleared.
	 */
	override fun bindItem(item: Contact) {
		binding.txtName.text = item.displayName
		if (item.jid != null) {
			binding.txtSystemName.text = item.systemName
			AvatarBinder.bindAvatar(binding.imgAvatar, item, false)
		} else {
			binding.txtSystemName.text = null
			binding.imgAvatar.setImageDrawable(null)
		}
	}
}
