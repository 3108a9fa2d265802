/*
 * Fills one subscriber row with name, subtitle, avatar and, in mode 1, a role label, reading the
 * item as a Subscriber. binding must be assigned, and mode and ownJid set, before bindItem runs.
 * The avatar comes from the XMPP service's contact when avatarUrl is non-blank, jid is set and the
 * contact is found. Otherwise AvatarView.loadAvatar builds it from the url, mobile and
 * displayName.
 */
package app.conversation.holder

import android.telephony.PhoneNumberUtils
import android.view.Gravity
import android.view.View
import app.avatar.ui.bindAvatar
import app.contactlist.holders.BaseItemHolder
import subscriber.Subscriber
import app.util4.hideView
import app.util4.removeWhitespace
import app.util4.showView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.util.views.avatarview.view.AvatarView
import app.ui.binding.SubscriberItemBinding as SubscriberBinding
import app.util5.LocaleUtils as LayoutDirectionUtils
import com.app.velvilix.R
import com.app.velvilix.conversation.main.xmpp.Jid

class SubscriberViewHolder<T>(itemListener: (T) -> Unit, view: View) :
    BaseItemHolder<T>(itemListener, view) {

    /**
     * Only the value 1 shows the role label; any other value hides it.
     */
    var mode: Int = 0
    var ownJid: String? = null
    lateinit var binding: SubscriberBinding

    override fun bindItem(item: T) {
        super.bindItem(item)
        val contactItem = item as Subscriber
        binding.run {
            val isRtl = LayoutDirectionUtils.isRtl(root.context)
            val subtitle = subtitleView
            val name = nameView
            val avatar = avatar
            // Only RTL layouts set these. A global phone number is forced to left-to-right and
            // aligned to the end, so its digits keep their order.
            if (isRtl) {
                if (PhoneNumberUtils.isGlobalPhoneNumber(contactItem.mobile)) {
                    name.textDirection = View.TEXT_DIRECTION_LTR
                    name.gravity = Gravity.END
                } else {
                    name.textDirection = View.TEXT_DIRECTION_INHERIT
                    name.gravity = Gravity.START
                }
                subtitle.gravity = Gravity.END
            }

            // Clearing the old drawable keeps a recycled row from showing the previous
            // subscriber's avatar while the new one loads.
            avatar.setImageDrawable(null)

            // Both strings are compared after removeWhitespace. When displayName matches mobile,
            // the nickname is shown, otherwise the mobile number, and displayName always goes to
            // the subtitle.
            name.text =
                if (contactItem.displayName.removeWhitespace().contentEquals(
                        contactItem.mobile.removeWhitespace()
                    )
                ) contactItem.nickname
                else contactItem.mobile
            subtitle.text = contactItem.displayName
            val contact = contactItem.avatarUrl
            // A non-blank avatar id with a null jid falls back to the id-based avatar.
            val jid = contactItem.jid
            if (contact != null && !contact.isBlank() && jid != null) {
                    XmppConnectionService.xmppConnectionServiceRef?.getContactByJid(
                        Jid.parse(
                            StringUtils.addDomain(
                                jid
                            )
                        )
                    )?.let {
                        avatar.bindAvatar(it, false)
                    } ?: run {
                        AvatarView.loadAvatar(
                            avatar,
                            contactItem.avatarUrl,
                            contactItem.mobile,
                            contactItem.displayName
                        )
                    }
            } else {
                AvatarView.loadAvatar(
                    avatar,
                    contactItem.avatarUrl,
                    contactItem.mobile,
                    contactItem.displayName
                )
            }
            val role = roleLabel

            if (mode == 1) {
                role.showView()
                // If both ownJid and the item's jid are null, they compare equal and the admin
                // label is used.
                val currentItem = contactItem
                // The entry whose jid matches ownJid gets the admin label
                role.text = if (ownJid == currentItem.jid) {
                    root.resources.getString(R.string.admin)
                } else {
                    root.resources.getString(R.string.member)
                }
                // The row whose jid is the signed-in account's own local part shows the you string
                // instead of the name.
                if (currentItem.jid == AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.local) {
                    name.text = VelvilixApp.instance.resources.getString(R.string.you)
                }
            } else {
                role.hideView()
            }
        }
    }
}
