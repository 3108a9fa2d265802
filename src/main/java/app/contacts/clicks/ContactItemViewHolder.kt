/*
 * Binds one contact row: it fills the name and number views from a ContactItem, loads the avatar
 * and sets the avatar's click handler. Text is handled in order: RTL alignment first, then either
 * a blocked-account style or normal styling, then search highlighting when the item carries
 * non-blank extra info. The highlight covers the first case-insensitive match in the name and,
 * separately, a match in the phone number.
 */
package app.contacts.clicks

import android.content.Context
import android.graphics.Typeface
import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.avatar.ui.AvatarBinder
import app.chat.callbacks.ContactActionListener
import app.compat.content.ColorResolver
import app.layout.isRtl
import app.ui.binding.ContactItemBinding
import app.util4.removeWhitespace
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.conversation.main.utils.AccountUtils
import app.contactsync.ContactItem
import com.app.velvilix.util.views.avatarview.view.AvatarView

class ContactItemViewHolder(view: View) : BindingViewHolder(view) {
    /**
     * Must be assigned before bindItem runs, because reading it while unset throws.
     */
    lateinit var binding: ContactItemBinding
    lateinit var extraBinding: ContactActionListener

    /**
     * Casts the item straight to ContactItem, so any other type or null throws before anything is
     * bound.
     */
    override fun bindItem(item: Any?) {
        val contact = item as ContactItem
        val itemBinding = binding
        val context: Context = itemBinding.root.context
        val rtl: Boolean = isRtl(context)
        val nameView: TextView = itemBinding.nameText
        val numberView: TextView = itemBinding.numberText
        // Only RTL layouts are adjusted here. In left-to-right layouts the views keep whatever
        // direction and gravity they already have.
        if (rtl) {
            // Phone numbers shown as names keep left-to-right order in RTL layouts
            if (PhoneNumberUtils.isGlobalPhoneNumber(contact?.name)) {
                nameView.textDirection = (View.TEXT_DIRECTION_LTR)
                nameView.gravity = (Gravity.END)
            } else {
                nameView.textDirection = (View.TEXT_DIRECTION_INHERIT)
                nameView.gravity = (Gravity.START)
            }
            numberView.gravity = (Gravity.END)
        }

        val avatarView: AvatarView = itemBinding.avatarView
        AvatarBinder.bindAvatar(avatarView, contact, false)
        // The blocked lookup runs only for a non-null, non-empty JID. Any other contact is bound
        // as a normal row.
        if (contact?.getJIdObject() != null && contact.getJIdObject()!!.isNotEmpty() && AccountUtils.checkIfContactIsBlocked(
                contact.getJIdObject().toString()
            )
        ) {
            nameView.setTextColor(ColorResolver.getColor(context, R.color.red))
            numberView.setTypeface(nameView.typeface, Typeface.ITALIC)
            numberView.text = context.getString(R.string.DeactivatedAccount)
            nameView.text = contact.name
        } else {
            nameView.setTextColor(ColorResolver.getColor(context, R.color.default_text_color))
            nameView.setTypeface(nameView.typeface, Typeface.NORMAL)
            numberView.setTypeface(nameView.typeface, Typeface.NORMAL)
            val extraInfo: String = contact.getExtraInfo()
            val isLiveSearch = !extraInfo.isBlank()
            val phoneForDisplay: String = contact.getPhoneNumber()
            if (isLiveSearch) {
                if (contact.name.contains(extraInfo, true)) {
                    // indexOf with ignoreCase agrees with the contains check above, so i is never
                    // -1 here. For example, "Anna Lee" with "lee" gives i=5 and e=8.
                    val i = contact.name.indexOf(
                        extraInfo,
                        0,
                        true
                    )
                    val e = i + extraInfo.length
                    val sb = Spannable.Factory.getInstance()
                        .newSpannable(contact.name)
                    sb.setSpan(getForegroundColorSpan(), i, e, 33)
                    sb.setSpan(getBackgroundColorSpan(), i, e, 33)
                    nameView.text = sb
                } else {
                    nameView.text = contact.name
                }
                // This test is case-sensitive against the whitespace-free phone number, so search
                // text that contains a space never matches and the number is shown plain.
                if (removeWhitespace(phoneForDisplay).contains(
                        extraInfo,
                        false
                    )
                ) {
                    // The raw number is used when it holds the text as typed; otherwise the
                    // whitespace-free form is shown. For example, "+1 555 0100" with "5550" shows
                    // "+15550100" with i2=2 and e2=6.
                    val str2 = if (phoneForDisplay.contains(
                            extraInfo,
                            false
                        )
                    ) phoneForDisplay else removeWhitespace(
                        phoneForDisplay
                    )
                    val i2 = str2.indexOf(
                        extraInfo,
                        0,
                        true
                    )
                    val e2 = i2 + extraInfo.length
                    val sb2 = Spannable.Factory.getInstance()
                        .newSpannable(str2)
                    sb2.setSpan(getForegroundColorSpan(), i2, e2, 33)
                    sb2.setSpan(getBackgroundColorSpan(), i2, e2, 33)
                    numberView.text = sb2
                } else {
                    numberView.text = phoneForDisplay
                }
            } else {
                nameView.text = contact.name
                numberView.text =
                    phoneForDisplay
            }
        }
        // A new listener carrying this holder and the current contact is set on every bind,
        // replacing the previous one.
        avatarView.setOnClickListener(
            ContactClickListener(
                this,
                contact
            )
        )
    }
}
