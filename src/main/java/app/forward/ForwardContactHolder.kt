package app.forward

import app.avatar.ui.bindAvatar
import app.contactsync.ContactItem
import app.ui.binding.ForwardContactBinding
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.services.XmppConnectionService

/**
 * A forward target row: avatar, name and number or subtitle, and a check mark while selected.
 * A group where the user may not post ([eligibilityFilter]: plain member of an admin-only group)
 * or a channel the user only follows ([modeFilter]) is shown dimmed and takes no taps; other rows
 * report taps to the adapter's item click listener.
 */
class ForwardContactHolder(
    val binding: ForwardContactBinding,
    private val eligibilityFilter: ContactEligibilityFilter?,
    private val modeFilter: ConversationModeFilter?
) : BindingViewHolder<ContactItem>(binding.root) {

    override fun bindItem(item: ContactItem) {
        binding.primaryText.text = item.name
        binding.secondaryText.text = item.phoneNumber
        val contact = XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(item.jIdObject)
        binding.avatarView.bindAvatar(contact ?: item, false)
        binding.selectView.isSelected = item.selected
        val blocked = eligibilityFilter?.invoke(item) == true || modeFilter?.invoke(item) == true
        itemView.isEnabled = !blocked
        itemView.alpha = if (blocked) 0.5f else 1f
    }
}
