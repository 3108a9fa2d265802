package app.blocklist

import app.blockedcontacts.BlockedContactsDao
import com.app.velvilix.conversation.main.xmpp.Jid
import contacts.BlockedContactJid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The blocked-users store keys its rows on a Jid's string form, so a full Jid and its bare Jid are different entries. */
class BlockedUserRepositoryImplTest {
    private class TableDao : BlockedContactsDao {
        val rows = ArrayList<BlockedContactJid>()
        override suspend fun getAllBlockedContacts(): List<BlockedContactJid>? = ArrayList(rows)
        override suspend fun insert(blockedContact: BlockedContactJid) { rows.add(blockedContact) }
        override suspend fun insertAll(blockedContacts: ArrayList<BlockedContactJid>) { rows.addAll(blockedContacts) }
        override suspend fun delete(blockedContact: BlockedContactJid) { rows.remove(blockedContact) }
        override suspend fun deleteByJids(jids: ArrayList<String>) { rows.removeAll { it.jid in jids } }
        override suspend fun deleteAll() = rows.clear()
        override fun countByJid(blockedJid: String): Int = rows.count { it.jid == blockedJid }
    }

    @Test
    fun blockingAndUnblockingMatchTheJidsStringForm() = runBlocking {
        val store = BlockedUserRepositoryImpl(TableDao())
        store.add(Jid.of("alice@chat.example/phone"))
        store.addAll(listOf(Jid.of("bob@chat.example")))

        assertTrue(store.isBlocked("alice@chat.example/phone"))
        assertFalse(store.isBlocked("alice@chat.example"))

        store.removeAll(listOf(Jid.of("alice@chat.example/phone")))
        assertFalse(store.isBlocked("alice@chat.example/phone"))
        assertEquals(listOf(BlockedContactJid("bob@chat.example")), store.getBlockedUsers())
    }
}
