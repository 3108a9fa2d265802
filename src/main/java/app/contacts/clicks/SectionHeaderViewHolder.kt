/*
 * Binds a section header in the contact list. The title comes from the item's name, and the icon
 * is chosen by comparing that name with localized section titles. Any search text found in the
 * title is highlighted. Names that match none of the known titles get a shared default icon.
 */
package app.contacts.clicks

import android.text.Spannable
import android.view.View
import android.widget.TextView
import app.ui.binding.SectionHeaderBinding
import app.util4.removeWhitespace
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import app.contactsync.ContactItem
import com.makeramen.roundedimageview.RoundedImageView

class SectionHeaderViewHolder(view: View) : BindingViewHolder(view) {
    lateinit var binding: SectionHeaderBinding

    /**
     * Casts the item straight to ContactItem, so a different type or null throws.
     */
    override fun bindItem(item: Any?) {
        val contact = item as ContactItem
        val itemBinding = binding
        itemBinding.title.text = contact.name
        val sectionName = contact.name
        val itemView = itemBinding.root
        val isSpecialHeader: Boolean =
            sectionName == itemView.context.getString(R.string.AllContacts)
        val iconView: RoundedImageView = itemBinding.icon
        if (isSpecialHeader) {
            iconView.setImageResource(R.drawable.conversation_picture_2)
        } else if (sectionName == itemView.context.getString(R.string.accounts)) {
            iconView.setImageResource(R.drawable.conversation_picture_white_bg)
        } else if (sectionName == itemView.context.getString(R.string.Recent)) {
            iconView.setImageResource(2131232481)
        } else {
            iconView.setImageResource(R.drawable.sharedfile_media)
        }
        // The root view's tag is set to the section name as text.
        itemView.tag = contact.name
        val extraInfo: String = contact.getExtraInfo()
        val isLiveSearch = !extraInfo.isBlank()
        val titleView: TextView = itemBinding.title
        // Highlighting needs both non-blank search text and a case-insensitive match in the name.
        // Otherwise the plain name is set.
        if (isLiveSearch && contact.name.contains(
                extraInfo,
                true
            )
        ) {
            // The name is kept as-is when it contains the text with the same case, or when the
            // whitespace-free name lacks the text. Otherwise the whitespace-free name is displayed
            // and highlighted. For example, "Recent" with "rec" gives i=0 and e=3.
            val nameForSpan =
                if (contact.name.contains(extraInfo, false) ||
                    !removeWhitespace(contact.name).contains(extraInfo, true)
                ) contact.name else removeWhitespace(
                    contact.name
                )
            // When spaces are dropped, the shown text changes too. For example, "All Contacts"
            // with "con" is shown as "AllContacts" with i=3 and e=6.
            val i = nameForSpan.indexOf(
                extraInfo,
                0,
                true
            )
            val e = i + extraInfo.length
            val sb = Spannable.Factory.getInstance()
                .newSpannable(nameForSpan)
            sb.setSpan(getForegroundColorSpan(), i, e, 33)
            sb.setSpan(getBackgroundColorSpan(), i, e, 33)
            titleView.text = sb
        } else {
            titleView.text = contact.name
        }
    }


}
