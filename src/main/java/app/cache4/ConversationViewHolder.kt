/*
 * Holds Conversation rows; both binding paths only cast the item, so any other type throws
 * ClassCastException.
 */
package app.cache4

import android.view.View
import com.app.velvilix.base.PayloadViewHolder
import com.app.velvilix.conversation.main.entities.Conversation

class ConversationViewHolder(view: View) : PayloadViewHolder<Any>(view) {

    override fun bindItem(item: Any) {
        item as Conversation
    }

    override fun payloadChanged(change: Any, item: Any) {
        item as Conversation
    }
}
