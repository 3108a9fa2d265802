/*
 * Builds a list of bare JID strings, one per conversation, in order and with duplicates kept. It
 * passes the list to a single group-member database lookup and returns that result untyped.
 */
package app.contacts2

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager

class GroupJidsLoader(
    private val conversations: java.util.ArrayList<Conversation>
) {

    fun load(): Any? {
        val list: java.util.ArrayList<String> = java.util.ArrayList()
        for (conversation in conversations) {
            list.add(conversation.getJid().asBareJid().toString())
        }
        return GroupMembersDataBaseManager.getGroupMemberByGroupJIDs(list)
    }
}
