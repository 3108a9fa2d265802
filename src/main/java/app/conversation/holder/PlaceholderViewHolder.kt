/*
 * Binds a placeholder row; binding only casts the item to ContactItem.
 */
package app.conversation.holder

import android.view.View
import app.contactsync.ContactItem
import com.app.velvilix.base.BindingViewHolder

class PlaceholderViewHolder<T>(view: View) : BindingViewHolder<T>(view) {

    override fun bindItem(item: T) {
        // Any other item type throws ClassCastException.
        item as ContactItem
    }
}
