/*
 * Room data access for the blocked_contacts table: reads all rows, inserts one or many, and
 * deletes by entity, by a list of contact_jid values or all rows. A count for one jid tells
 * whether that jid is stored.
 */
package app.blockedcontacts

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import contacts.BlockedContactJid

@Dao
interface BlockedContactsDao {

    @Query("SELECT * FROM blocked_contacts")
    suspend fun getAllBlockedContacts(): List<BlockedContactJid>?

    @Insert
    suspend fun insert(blockedContact: BlockedContactJid)

    @Insert
    suspend fun insertAll(blockedContacts: ArrayList<BlockedContactJid>)

    @Delete
    suspend fun delete(blockedContact: BlockedContactJid)

    @Query("delete from blocked_contacts where contact_jid in (:jids)")
    suspend fun deleteByJids(jids: ArrayList<String>)

    @Query("DELETE FROM blocked_contacts")
    suspend fun deleteAll()

    /**
     * This is the only non-suspending query here, and a result above zero means a row with that
     * jid exists.
     */
    @Query("SELECT COUNT(*) FROM blocked_contacts WHERE contact_jid = :blockedJid")
    fun countByJid(blockedJid: String): Int
    
}
