/*
 * Attaches a RefreshClickListener built from this holder to the caption label on each bind; the
 * item is ignored, and binding must be set beforehand.
 */
package app.contactlist.holders

import android.view.View
import app.chat.callbacks.RefreshListener
import app.contactsync.ContactItem
import app.ui.binding.CaptionBinding
import com.app.velvilix.base.BindingViewHolder

class InviteButtonHolder(
    view: View,
) : BindingViewHolder<ContactItem>(view) {

    internal lateinit var binding: CaptionBinding

    @JvmField
    var listener: RefreshListener? = null

    override fun bindItem(item: ContactItem) {
        binding.label.setOnClickListener(RefreshClickListener(this))
    }
}
