/*
 * Implements BlockedUserStore on top of BlockedContactsDao. Every Jid is stored and removed
 * through its toString() form wrapped in BlockedContactJid, and isBlocked checks whether any row
 * matches a given string.
 */
package app.blocklist

import app.blockedcontacts.BlockedContactsDao
import contacts.BlockedContactJid
import com.app.velvilix.conversation.main.xmpp.Jid

class BlockedUserRepositoryImpl(private val blockedUserJidDao: BlockedContactsDao) : BlockedUserStore {
    override suspend fun getBlockedUsers(): List<BlockedContactJid> {
        // A null result from the DAO becomes an empty list.
        return blockedUserJidDao.getAllBlockedContacts().orEmpty()
    }

    override suspend fun removeAll(blockedContacts: List<Jid>) {
        blockedUserJidDao.deleteByJids(
            blockedContacts.mapTo(ArrayList()) { it.toString() }
        )
    }

    /**
     * This call is not suspending, so the count query runs on the caller's thread. Any count above
     * zero, including duplicate rows, counts as blocked.
     */
    override fun isBlocked(blockedJid: String): Boolean {
        val count = blockedUserJidDao.countByJid(blockedJid)
        return count > 0
    }

    override suspend fun add(jid: Jid) {
        val blockedJid = BlockedContactJid(jid.toString())
        blockedUserJidDao.insert(blockedJid)
    }

    override suspend fun addAll(contacts: List<Jid>) {
        val blockedContacts = contacts.mapTo(ArrayList()) { BlockedContactJid(it.toString()) }
        blockedUserJidDao.insertAll(blockedContacts)
    }

    override suspend fun clear() {
        blockedUserJidDao.deleteAll()
    }

    override suspend fun remove(jid: Jid) {
        val blockedJid = BlockedContactJid(jid.toString())
        blockedUserJidDao.delete(blockedJid)
    }
}
