/*
 * Binds one group participant row from a MucOptions.User: avatar, name, a status line and a
 * nickname detail. When the user is the own account, the row instead shows the it_s_me string and
 * the account resource. An owner affiliation shows the title view, and in GROUP_ADMIN lists it
 * also shows the icon. Rows for other participants also store the item as the root view's tag.
 */
package app.contactdetails.viewholder

import android.view.View
import app.avatar.ui.AvatarBinder
import app.call.bridge.ChatUtils2
import app.ui.binding.AvatarListItemBinding
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.conversation.main.ui.contactdetails.adapter.MediaType
import com.app.velvilix.conversation.main.utils.AccountUtils

class MemberViewHolder<ITEM>(private val binding: AvatarListItemBinding, private val mediaType: MediaType) :
    BindingViewHolder<ITEM>(binding.root) {
    override fun bindItem(item: ITEM) {
        // Precondition: every item bound here must be a MucOptions.User, otherwise the cast
        // throws.
        val user = item as MucOptions.User
        val contact: Contact? = user.contact
        AvatarBinder.bindAvatar(binding.avatar, contact, false)
        val realJid = user.realJid
      val  ownUserJid = AccountUtils.getAccountOrNull()?.jid?.asBareJid()

        // Self detection compares the user's real JID with the own account's bare JID.
        if (realJid == ownUserJid) {
            // This is the current user (self)
            binding.container.setBackgroundResource(0)

            val displayName: String =
                VelvilixApp.getInstance().resources.getString(R.string.it_s_me)
            binding.subtitle.text = displayName

            // The resource goes through formatPhoneNumber; with no account or resource the status
            // is empty.
            val selfContactString =
                AccountUtils.getAccountOrNull()?.resource?.let {
                    ChatUtils2.formatPhoneNumber(
                        it, binding.root.context)
                }
            binding.status.text = selfContactString ?: ""
            String.ignoreStringCompanion()
            binding.detail.text = ""; // Clear detail field for "me"
        } else {
            // This is another participant
            // Try displayName first, then systemName as a fallback

            var displayNameOrSystemName: String? = null
            if (contact != null) {
                displayNameOrSystemName = contact.displayName
            }
            if (displayNameOrSystemName == null && contact != null) {
                displayNameOrSystemName = contact.systemName
            }
            binding.subtitle.text = displayNameOrSystemName

            // Phone number first, system name when there is no phone number
            var displayTextForStatus: String? = null
            if (contact != null) {
                val phoneNumber = contact.phoneNumber
                if (phoneNumber != null && phoneNumber.isNotEmpty()) {
                    displayTextForStatus = phoneNumber
                } else {
                    displayTextForStatus = contact.systemName
                }
            }
            // For example, a contact with an empty phone number falls back to systemName.
            // Whichever value is chosen is formatted by formatPhoneNumber, and a missing contact
            // leaves the status empty.
            if (displayTextForStatus != null) {
                displayTextForStatus = ChatUtils2.formatPhoneNumber(
                    displayTextForStatus, binding.root.context)
            }
            binding.status.text = displayTextForStatus ?: ""
            binding.root.tag = item
            binding.detail.text = contact?.nickName ?: ""
        }

        // --- Affiliation and Other UI Elements ---
        if (user.affiliation.name.trim { it <= ' ' }.lowercase() == "owner") {
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }
        val icon = binding.icon
        // The earlier showView is overridden by hideView for non-owners, so the icon ends up
        // visible only for owners in a GROUP_ADMIN list.
        if (mediaType == MediaType.GROUP_ADMIN) {
            showView(icon)
            if (user.affiliation.name.trim { it <= ' ' }.lowercase() == "owner") {
                icon.visibility = View.VISIBLE
            } else {
                hideView(icon)
            }
        } else {
            hideView(icon)
        }
    }
}
