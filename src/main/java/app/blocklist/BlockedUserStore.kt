/*
 * Describes the blocked-jid list. Every operation suspends except isBlocked, which takes a plain
 * string rather than a Jid.
 */
package app.blocklist

import contacts.BlockedContactJid
import com.app.velvilix.conversation.main.xmpp.Jid

interface BlockedUserStore {
    suspend fun getBlockedUsers(): List<BlockedContactJid>
    suspend fun removeAll(blockedContacts: List<Jid>)
    fun isBlocked(blockedJid: String): Boolean
    suspend fun add(jid: Jid)
    suspend fun addAll(contacts: List<Jid>)

    suspend fun clear()

    suspend fun remove(jid: Jid)
}
