package app.conversation.holder

import android.view.View
import app.contactsync.ContactItem
import com.app.velvilix.base.BindingViewHolder

class PlaceholderViewHolder(view: View) : BindingViewHolder(view) {

    /**
     * The cast throws ClassCastException when the item is not a ContactItem; nothing else is
     * bound.
     */
    override fun bindItem(item: Any?) {
        item as ContactItem
    }
}
