/*
 * Shows one fixed header string whatever item is bound; binding is lateinit and must be assigned
 * before bindItem is first called.
 */
package app.contactlist.holders

import android.view.View
import app.contactsync.ContactItem
import app.ui.binding.SingleTextBinding2
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder

class HeaderHolder(
    view: View,
) : BindingViewHolder<ContactItem>(view) {

    lateinit var binding: SingleTextBinding2

    override fun bindItem(item: ContactItem) {
        val textView = binding.textView
        val context = textView.context

        textView.text = context.getString(R.string.contacts_on_velvilix)
    }
}
