/*
 * Shows only the item's name in the second text view; binding is lateinit and must be set before
 * binding.
 */
package app.contactlist.holders

import android.view.View
import app.contactsync.ContactItem
import app.ui.binding.TextPairBinding5
import com.app.velvilix.base.BindingViewHolder

internal class SimpleTextHolder(
    view: View,
) : BindingViewHolder<ContactItem>(view) {

    lateinit var binding: TextPairBinding5

    override fun bindItem(item: ContactItem) {
        binding.second.setText(item.name)
    }
}
