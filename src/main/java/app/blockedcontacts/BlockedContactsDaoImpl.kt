package app.blockedcontacts

import L3.b_2
import L3.l_2
import com.data.local.VelvilixDatabase_Impl
import contacts.BlockedContactJid

class BlockedContactsDaoImpl(db: VelvilixDatabase_Impl) : BlockedContactsDao {
    val __db: VelvilixDatabase_Impl
    val __insertionAdapterOfBlockedContactJid: BlockedContactInsertAdapter
    val __deletionAdapterOfBlockedContactJid: BlockedContactDeleteAdapter

    init {
        this.__db = db
        this.__insertionAdapterOfBlockedContactJid = BlockedContactInsertAdapter()
        this.__deletionAdapterOfBlockedContactJid = BlockedContactDeleteAdapter()
    }

    /**
     * The flags differ from the write methods (true, false versus false, true), marking this as
     * the read path.
     */
    override suspend fun getAllBlockedContacts(): List<BlockedContactJid> {
        return b_2.d(
            this.__db,
            true,
            false,
            LoadBlockedContactsQuery()
        )
    }

    override suspend fun insert(blockedContact: BlockedContactJid) {
        b_2.d(
            this.__db,
            false,
            true,
            ContactActionLambda(kind = 0, owner = this, argument = blockedContact)
        )
    }

    override suspend fun insertAll(blockedContacts: ArrayList<BlockedContactJid>) {
        b_2.d(
            this.__db,
            false,
            true,
            BlockedContactListWriter(this, blockedContacts)
        )
    }

    /**
     * Despite its name, InsertBlockedContactAction is the action passed for deletion here.
     */
    override suspend fun delete(blockedContact: BlockedContactJid) {
        b_2.d(
            this.__db,
            false,
            true,
            InsertBlockedContactAction(this, blockedContact)
        )
    }

    override suspend fun deleteByJids(jids: ArrayList<String>) {
        // Placeholders are built at runtime because their count must match jids.size, e.g. three
        // jids give "(?,?,?)".
        val sb = StringBuilder()
        sb.append("delete from blocked_contacts where contact_jid in (")
        val size = jids.size
        l_2.a(size, sb)
        sb.append(")")
        val sql = sb.toString()
        b_2.d(
            this.__db,
            false,
            true,
            ExecuteArgsQuery(sql, jids)
        )
    }

    override suspend fun deleteAll() {
        b_2.d(
            this.__db,
            false,
            true,
            DeleteAllBlockedContactsQuery()
        )
    }

    /**
     * Uses b_2.c rather than b_2.d because this call is not suspending; the result is cast to Int.
     */
    override fun countByJid(blockedJid: String): Int {
        return b_2.c(
            this.__db,
            true,
            false,
            BlockedContactCheck(blockedJid, 0)
        ) as Int
    }

}
