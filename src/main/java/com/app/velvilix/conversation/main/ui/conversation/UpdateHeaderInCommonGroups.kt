/*
 * Finds the adapter row for a header message, which may be nested in another item's collegeMessage
 * list, and rebinds it with a groups-in-common payload.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message

internal fun NewConversationFragment.updateHeaderInCommonGroups(headerMessage: Message) {
    messageListAdapter?.apply {
        val changes = MessageDataChanges.GROUPS_IN_COMMON_CHANGED
        // The header message must have a uuid; the !! throws otherwise.
        val uuid = headerMessage.uuid!!
        // The pair's first value is the list item or null, and its second tells whether the uuid
        // sits in that item's collegeMessage list.
        val matchingPair = findMatchingMessage(uuid)
        val matchingMessage = matchingPair.first as Message?
        val isCollegeMessage = matchingPair.second as Boolean
        if (matchingMessage != null) {
            // A nested match still rebinds the containing item's position.
            val index = currentList.indexOf(matchingMessage)
            val message = if (isCollegeMessage) {
                matchingMessage.collegeMessage.firstOrNull { it.uuid == uuid }
            } else {
                matchingMessage
            }
            // The message itself is left as is; only its row is rebound.
            message?.let { }
            notifyItemChanged(index, changes)
        }
    }
}
