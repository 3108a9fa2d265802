/*
 * Binds a ContactItem into a contact row. It sets text direction for RTL locales, shows or hides
 * the remove button, and takes the avatar and online indicator from the service's Contact. It also
 * highlights search matches in the name and number. The status icon depends on visibilityCheck.
 * Both binding and visibilityCheck are lateinit, so they must be set before the first bindItem.
 */
package app.contactlist.holders

import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.text.Spanned
import android.view.Gravity
import android.view.View
import app.avatar.ui.bindAvatar
import app.chat.callbacks.ContactActionListener
import app.contactsync.ContactItem
import app.ui.binding.ContactItemBinding
import app.util4.removeWhitespace
import app.util4.hideView
import app.util4.showView
import app.util5.LocaleUtils
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.services.XmppConnectionService

class ContactItemHolder<T>(
    onItemClick: ((T) -> Unit)?,
    root: View,
) : BaseItemHolder<T>(onItemClick, root) {

    lateinit var binding: ContactItemBinding

    @JvmField
    var listener: ContactActionListener? = null

    /**
     * Extra gate for the status icon, read on every bind.
     */
    lateinit var visibilityCheck: () -> Boolean

    override fun bindItem(item: T) {
        super.bindItem(item)
        // The runtime item must be a ContactItem even though the class is generic; anything else
        // throws ClassCastException.
        val item = item as ContactItem
        val binding = this.binding

        val context = binding.root.context
        val unsafeRtl = LocaleUtils.isRtl(context)
        val secondary = binding.secondaryText
        val primary = binding.primaryText

        // In an RTL locale, a name that looks like a global phone number is forced left-to-right
        // and end-aligned so its digits keep their order.
        if (unsafeRtl) {
            if (PhoneNumberUtils.isGlobalPhoneNumber(item.name)) {
                primary.textDirection = View.TEXT_DIRECTION_LTR
                primary.gravity = Gravity.END
            } else {
                primary.textDirection = View.TEXT_DIRECTION_INHERIT
                primary.gravity = Gravity.START
            }
            secondary.gravity = Gravity.END
        }

        val avatar = binding.avatarView
        // Clears the drawable left over from whatever item this recycled row showed before.
        avatar.setImageDrawable(null)

        val removeButton = binding.removeButton
        removeButton.visibility = if (item.isPermanentContact) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val activityRef = XmppConnectionService.xmppConnectionServiceRef
        // If the service reference is null, the contact is null too, so the avatar binds with null
        // and the status icon stays hidden.
        val contact: Contact? = activityRef?.getContactByJid(item.jIdObject)

        avatar.bindAvatar(contact, false)

        val statusIcon = binding.statusIcon
        if (contact != null &&
            contact
                .takeIf { it.isActive && visibilityCheck.invoke() && !it.isBlocked } != null
        ) {
            statusIcon.showView()
        } else {
            statusIcon.hideView()
        }

        val extraInfo = item.extraInfo
        if (!extraInfo.isBlank()) {
            val contactTitle = item.name
            // The name match ignores case: for the name "Anna Smith" and the query "smi", indexOf
            // gives 5 and the span covers 5 to 8.
            if (contactTitle.contains(extraInfo, true)) {
                val startIndex = contactTitle.indexOf(extraInfo, ignoreCase = true)
                val endIndex = startIndex + extraInfo.length

                val text = Spannable.Factory.getInstance().newSpannable(contactTitle)
                text.setSpan(getForegroundColorSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(getBackgroundColorSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                primary.text = text
            } else {
                primary.text = item.name
            }

            var phoneNumber = item.phoneNumber
            if (phoneNumber.removeWhitespace().contains(extraInfo, ignoreCase = false)) {
                // The query matched only after stripping whitespace, so the stripped number is
                // shown instead. For "+1 555 1234" and "5551234" the text becomes "+15551234" with
                // the span from 2 to 9.
                if (!phoneNumber.contains(extraInfo, ignoreCase = false)) {
                    phoneNumber = phoneNumber.removeWhitespace()
                }

                val startIndex = phoneNumber.indexOf(extraInfo, ignoreCase = true)
                val endIndex = startIndex + extraInfo.length

                val text = Spannable.Factory.getInstance().newSpannable(phoneNumber)
                text.setSpan(getForegroundColorSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(getBackgroundColorSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                secondary.text = text
            } else {
                secondary.text = phoneNumber
            }
        } else {
            primary.text = item.name
            secondary.text = item.phoneNumber
        }

        // Fresh listeners on each bind capture this item, so a recycled row never reports a
        // previous position's contact.
        avatar.setOnClickListener(ItemActionClickListener(this, item))

        val rowView = binding.rowView
        rowView.setOnClickListener(ItemSecondaryClickListener(this, item))

        val selectView = binding.selectView
        selectView.setOnClickListener(ItemSelectClickListener(this, item))

        removeButton.setOnClickListener(ItemRemoveClickListener(this, item))
    }
}
