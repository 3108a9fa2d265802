/*
 * Binds a user row from a MessageInfoItem, setting the avatar, display name and detail text.
 * Whether the contact is marked as self decides between account data and contact data.
 */
package app.chat.messages

import android.view.View
import app.call.bridge.AvatarImages
import app.messageinfo.MessageInfoItem
import app.ui.binding.DeliveredUserInfoBinding
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.utils.AccountUtils

class UserInfoViewHolder(itemView: View) : BindingViewHolder<MessageInfoItem>(itemView) {
    lateinit var binding : DeliveredUserInfoBinding
    override fun bindItem(item: MessageInfoItem) {
        val item = item as MessageInfoItem
        val contact = item.user?.contact
        // The avatar is cleared unless there is a contact with a profile photo; a self contact
        // loads the current account's avatar instead.
        if (contact != null && contact.profilePhoto != null) {
            if (contact.isSelf) {
                AvatarImages.loadAvatarFor(binding.avatarImage, AccountUtils.getAccountOrNull())
            } else {
                AvatarImages.loadAvatarFor(binding.avatarImage, contact)
            }
        } else {
            binding.avatarImage.setImageDrawable(null)
        }
        // With no contact, the account's display name is used.
        binding.nameText.text = if (item.user?.contact != null) {
            if (item.user?.contact?.isSelf!!) item.user?.account?.displayName else item.user?.contact?.displayName
        } else {
            item.user?.account?.displayName
        }
        binding.detailText.text = item.detail
    }
}
