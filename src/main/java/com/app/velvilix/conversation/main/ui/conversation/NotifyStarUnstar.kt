/*
 * Refreshes the adapter rows of messages whose star state changed, finding each by its index in
 * messages and passing a payload so the row can rebind only that part.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

fun ConversationCommonOperationExtendedFragment.notifyStarUnstar(notifyItems: Set<Message>, messages: List<Message>) {
    notifyItems.forEach {
        val pos=messages.indexOf(it)
        // collage message
        if (it.type==64){
            messageListAdapter?.notifyItemChanged(pos,MessageDataChanges.COLLAGE_ITEMS_STARRED_UPDATED)
        }else
            messageListAdapter?.notifyItemChanged(pos,MessageDataChanges.STAR_MESSAGE_STATUS_CHANGE)
    }
}
