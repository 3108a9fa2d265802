/*
 * Looks up the group members for one conversation by its bare JID string and returns the database
 * result untyped.
 */
package app.contacts2

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager

class GroupMemberLoader(
    private val conversation: Conversation
) {

    fun load(): Any? {
        return GroupMembersDataBaseManager.getGroupMemberByJID(conversation.getJid().asBareJid().toString())
    }

}
