/*
 * Deletes all stored group members of a conversation, using the string form of its JID as the key.
 */
package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager

internal fun MessageParserHelper.deleteGroupMembersOf(conversation: Conversation) {
    GroupMembersDataBaseManager.deleteGroupMembers(conversation.jid.toString())
}
