/*
 * Implements the blocked-contacts DAO by passing each operation to Room's performSuspending or
 * performBlocking, together with a callback object that runs the SQL on the connection Room
 * supplies. Reads pass isReadOnly true and inTransaction false, and writes pass the reverse. The
 * insertion and deletion adapters are created once per instance and shared by every call. insert
 * reaches its adapter through ContactActionLambda, which holds a reference back to this object.
 */
package app.blockedcontacts

import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.appendPlaceholders
import com.data.local.VelvilixDatabase_Impl
import contacts.BlockedContactJid

class BlockedContactsDaoImpl(db: VelvilixDatabase_Impl) : BlockedContactsDao {
    val __db: VelvilixDatabase_Impl
    /**
     * Public because ContactActionLambda kind 0 reads it through the owner it receives, not
     * through this class.
     */
    val __insertionAdapterOfBlockedContactJid: BlockedContactInsertAdapter
    val __deletionAdapterOfBlockedContactJid: BlockedContactDeleteAdapter

    init {
        this.__db = db
        this.__insertionAdapterOfBlockedContactJid = BlockedContactInsertAdapter()
        this.__deletionAdapterOfBlockedContactJid = BlockedContactDeleteAdapter()
    }

    override suspend fun getAllBlockedContacts(): List<BlockedContactJid> {
        // Room returns an untyped result, so the cast relies on LoadBlockedContactsQuery producing
        // a list; the non-null return type narrows the interface's nullable one.
        return performSuspending(
            this.__db,
            true,
            false,
            LoadBlockedContactsQuery()
        ) as List<BlockedContactJid>
    }

    override suspend fun insert(blockedContact: BlockedContactJid) {
        performSuspending(
            this.__db,
            false,
            true,
            ContactActionLambda(kind = 0, owner = this, argument = blockedContact)
        )
    }

    override suspend fun insertAll(blockedContacts: ArrayList<BlockedContactJid>) {
        performSuspending(
            this.__db,
            false,
            true,
            BlockedContactListWriter(this, blockedContacts)
        )
    }

    override suspend fun delete(blockedContact: BlockedContactJid) {
        performSuspending(
            this.__db,
            false,
            true,
            DeleteBlockedContactAction(this, blockedContact)
        )
    }

    override suspend fun deleteByJids(jids: ArrayList<String>) {
        val sb = StringBuilder()
        sb.append("delete from blocked_contacts where contact_jid in (")
        val size = jids.size
        // The SQL is built per call because the placeholder count follows the list size; three
        // jids give "in (?,?,?)", matched in order to the values in jids.
        appendPlaceholders(sb, size)
        sb.append(")")
        val sql = sb.toString()
        performSuspending(
            this.__db,
            false,
            true,
            ExecuteArgsQuery(sql, jids)
        )
    }

    override suspend fun deleteAll() {
        performSuspending(
            this.__db,
            false,
            true,
            DeleteAllBlockedContactsQuery()
        )
    }

    /**
     * Uses performBlocking rather than performSuspending because this call is not suspending; the result is cast to Int.
     */
    override fun countByJid(blockedJid: String): Int {
        return performBlocking(
            this.__db,
            true,
            false,
            BlockedContactCheck(blockedJid, 0)
        ) as Int
    }

}
