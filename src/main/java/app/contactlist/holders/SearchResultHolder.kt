/*
 * Binds a ContactItem into a search result row with the same RTL handling and query highlighting
 * as the contact list. Unlike that row, the avatar comes from the item itself and no click
 * callback is passed to the base holder. The retry button and the row each get a listener built
 * from this holder, and the row's listener also carries the item.
 */
package app.contactlist.holders

import android.telephony.PhoneNumberUtils
import android.text.Spannable
import android.text.Spanned
import android.view.Gravity
import android.view.View
import app.avatar.ui.bindAvatar
import app.chat.callbacks.ContactActionListener
import app.chat.callbacks.RefreshListener
import app.contactsync.ContactItem
import app.ui.binding.SearchResultBinding
import app.util4.removeWhitespace
import app.util5.LocaleUtils
import com.app.velvilix.base.BindingViewHolder

class SearchResultHolder(
    view: View,
) : BindingViewHolder<ContactItem>(view) {

    /**
     * Must be assigned before bindItem, or the first access throws.
     */
    lateinit var binding: SearchResultBinding

    @JvmField
    var avatarListener: RefreshListener? = null

    @JvmField
    var rowListener: ContactActionListener? = null

    override fun bindItem(item: ContactItem) {
        val item2 = item
        val extraInfo = item.extraInfo
        val binding = this.binding

        val rowView = binding.rowView
        // The whole row is hidden, not just a button, for items that are not permanent contacts.
        val visibility = if (item2.isPermanentContact) {
            View.VISIBLE
        } else {
            View.GONE
        }
        rowView.visibility = visibility

        val context = binding.root.context
        val unsafeRtl = LocaleUtils.isRtl(context)
        val secondary = binding.secondaryText
        val primary = binding.primaryText

        // Only RTL locales change direction and gravity, and the secondary text is end-aligned
        // there.
        if (unsafeRtl) {
            if (PhoneNumberUtils.isGlobalPhoneNumber(item2.name)) {
                primary.textDirection = View.TEXT_DIRECTION_LTR
                primary.gravity = Gravity.END
            } else {
                primary.textDirection = View.TEXT_DIRECTION_INHERIT
                primary.gravity = Gravity.START
            }
            secondary.gravity = Gravity.END
        }

        if (!extraInfo.isBlank()) {
            val text = item2.name
            // The name match ignores case; with no match, the plain name is shown without
            // highlighting.
            if (text.contains(extraInfo, true)) {
                val startIndex = text.indexOf(extraInfo, ignoreCase = true)
                val endIndex = startIndex + extraInfo.length

                val spannable = Spannable.Factory.getInstance().newSpannable(text)
                spannable.setSpan(getForegroundColorSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(getBackgroundColorSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                primary.text = spannable
            } else {
                primary.text = text
            }

            var phoneNumber = item2.phoneNumber
            // The phone match is case-sensitive and is tried against the whitespace-stripped
            // number first. The stripped form is displayed only when the raw number lacks the
            // query, which keeps the span indexes inside the displayed text.
            if (phoneNumber.removeWhitespace().contains(extraInfo, ignoreCase = false)) {
                if (!phoneNumber.contains(extraInfo, ignoreCase = false)) {
                    phoneNumber = phoneNumber.removeWhitespace()
                }

                val startIndex = phoneNumber.indexOf(extraInfo, ignoreCase = true)
                val endIndex = startIndex + extraInfo.length

                val spannable = Spannable.Factory.getInstance().newSpannable(phoneNumber)
                spannable.setSpan(getForegroundColorSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(getBackgroundColorSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                secondary.text = spannable
            } else {
                secondary.text = phoneNumber
            }
        } else {
            // With a blank query, both texts are shown plain, with no spans.
            primary.text = item2.name
            secondary.text = item2.phoneNumber
        }

        binding.retryButton.setOnClickListener(RetryClickListener(this))
        binding.rowView.setOnClickListener(ItemClickListener(this, item2))
        // The avatar binds from the ContactItem directly, with no service lookup.
        binding.avatarView.bindAvatar(
            item2,
            false,
        )
    }
}
