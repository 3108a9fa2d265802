package com.app.velvilix.ui.search.frag.searchall

import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.contactdetails.links.LinksItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Empties a result section of the search screen and redraws it.
 */
fun BaseRecyclerAdapter<out Any?>.clearItems() {
    getItems().clear()
    notifyDataSetChanged()
}

/**
 * Drops from a result section the rows of the message whose remote id is [messageId] (a message
 * row, or a link row taken from that message) and redraws the removed positions on the main thread.
 */
fun BaseRecyclerAdapter<out Any?>.removeItemByMessageId(scope: CoroutineScope, messageId: String) {
    scope.launch(Dispatchers.Main) {
        val items = getItems()
        for (index in items.indices.reversed()) {
            val id = when (val item = items[index]) {
                is Message -> item.remoteMsgId
                is LinksItemData -> item.remoteMessageId
                else -> null
            }
            if (id == messageId) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }
}
