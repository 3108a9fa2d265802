/*
 * Reads the signed-in account's affiliation in the conversation from the group members database.
 */
package app.call.bridge

import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils

internal class UserAffiliationLoader(private val conversation: Conversation?) {

    /**
     * Both identifiers are bare JIDs, so resource parts never affect the lookup.
     */
    suspend fun load()= GroupMembersDataBaseManager.getUserAffiliation(
            conversation?.jid?.asBareJid().toString(),
            AccountUtils.accountOrNull?.jid?.asBareJid()?.toString() ?: ""
        )


}
