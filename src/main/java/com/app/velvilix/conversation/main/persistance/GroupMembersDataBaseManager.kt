package com.app.velvilix.conversation.main.persistance

import kotlinx.coroutines.SupervisorJob
import com.app.velvilix.conversation.main.xmpp.Jid
import app.call.bridge.ChatUtils2
import com.app.velvilix.conversation.main.entities.GroupMembers
import com.newrelic.agent.android.instrumentation.Instrumented
import app.util4.EMPTY as IgnoreString
import app.util4.simpleTagName
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.log.Logger2
import android.content.ContentValues
import android.database.Cursor
import android.text.TextUtils
import net.zetetic.database.DatabaseUtils
import net.zetetic.database.sqlcipher.SQLiteDatabase

@Instrumented
object GroupMembersDataBaseManager : BaseDataBaseManagerImpl() {

    /**
     * Inserts one row from the member's content values; no check for an existing group/member pair
     * is made here, so duplicates are possible unless the schema prevents them.
     */
    fun addGroupMemberDetails(groupMembers: GroupMembers) {
        writableDatabase.insert("group_members", null, groupMembers.contentValues)
    }

    /**
     * True when at least one row matches the group and member pair; a count above one also reads
     * as true.
     */
    fun checkIfMemberExistsForGroup(groupJid: String, memberJid: String): Boolean {
        val cursor = DatabaseUtils.e(readableDatabase, "group_members", "group_jid=? AND member_jid=?", arrayOf<String?>(groupJid, memberJid))
        return cursor.toInt() != 0
    }

    fun deleteGroupMembers(groupJid: String) {
        // Runs off the caller's thread, so the rows may still be present when this method returns.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            try {
                val whereClause = "group_jid=? "
                val whereArgs = arrayOf(groupJid)
                writableDatabase.delete("group_members", whereClause, whereArgs)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()

            } finally {
                // The scope only serves this one delete, so it is cancelled afterwards
                cancel()
            }

        }
    }

    /**
     * Removes only the one member of the given group; errors are printed and swallowed, so the
     * caller cannot tell a failed delete from no match.
     */
    fun deleteMemberByJId(groupJid: String, jid: String) {
        try {
            val whereClause = "group_jid=? AND member_jid=? "
            val whereArgs = arrayOf<String?>(groupJid, jid)
            writableDatabase.delete("group_members", whereClause, whereArgs)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps only the given member in the group and removes every other row for that group JID.
     */
    fun deleteMembersExceptJId(groupJid: String, jid: String) {
        try {
            val whereClause = "group_jid=? AND member_jid!=? "
            val whereArgs = arrayOf<String?>(groupJid, jid)
            writableDatabase.delete("group_members", whereClause, whereArgs)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Filters on the uuid column, not on the group JID; returns an empty list when nothing matches
     * or the query throws.
     */
    fun getAllGroupAttenderByGroupUUID(groupUUID: String): List<GroupMembers> {
        val groupMembersList = ArrayList<GroupMembers>()
        var cursor: Cursor? = null
        try {
            val selection = "uuid=? "
            val selectionArguments = arrayOf<String?>(groupUUID)
            cursor = readableDatabase.query(
                    "group_members",
                    null,
                    selection,
                    selectionArguments,
                    null,
                    null,
                    null
            )
            while (cursor.moveToNext()) {
                groupMembersList.add(GroupMembers.fromCursor(cursor))
            }
        } catch (e: java.lang.Exception) {
            Logger2.error(
                    this.simpleTagName(),
                    "Exception: $e"
            )
        } finally {
            cursor?.close()
        }
        return groupMembersList
    }

    /**
     * Returns the logged-in user's membership rows in groups that the other user also belongs to,
     * one row per group.
     */
    fun getCommonGroupsByJid(
        loggedInUserJid: String,
        currentUserJid: String
    ): List<GroupMembers> {
        val groupMembersList = ArrayList<GroupMembers>()

        var cursor: Cursor? = null

        try {
            // The subquery collects groups of the current user, the outer filter keeps the
            // logged-in user's rows, and multicast groups are left out.
            val selection = ("group_jid IN ( " +
                    "SELECT group_jid FROM group_members " +
                    "WHERE member_jid = ?" +
                    ") " +
                    "AND member_jid = ? " +
                    "AND group_jid NOT LIKE '%multicast%'")
            val selectionArgs = arrayOf<String?>(currentUserJid, loggedInUserJid)
            // Grouping by group_jid keeps one row per group even if the same member appears twice
            // in a group.
            cursor = readableDatabase.query(
                    "group_members",
                    null,
                    selection,
                    selectionArgs,
                    "group_jid",
                    null,
                    null
            )
            while (cursor.moveToNext()) {
                groupMembersList.add(GroupMembers.fromCursor(cursor))
            }
        } catch (e: Exception) {
            Logger2.error(
                    this.simpleTagName(),
                    "Exception: $e"
            )
        } finally {
            cursor?.close()
        }
        return groupMembersList
    }

    fun getCountOfMembersForGroups(groupJid: String): Int {
        val cursor = DatabaseUtils.e(
                this.readableDatabase,
                "group_members",
                "group_jid=?",
                arrayOf<String?>(groupJid)
        )
        return cursor.toInt()
    }

    /*
	 * Queries the members of the given groups and returns them grouped by group JID.
	 * */
    fun getGroupMemberByGroupJIDs(groupJids: List<String>): Map<String, List<GroupMembers>> {
        val groupMembersList = ArrayList<GroupMembers>()

        val groupedMembers: MutableMap<String, MutableList<GroupMembers>> =
            LinkedHashMap()
        var cursor: Cursor? = null
        try {
            // The JIDs are quoted inline instead of bound as arguments, so each embedded double
            // quote is doubled to keep it inside its literal, e.g. a"b becomes "a""b".
            val escaped =
                groupJids
                    .map { "\"${it.replace("\"", "\"\"")}\"" }
            // An empty input list gives "group_jid in ()", which ends up as an empty map whether
            // the query returns nothing or throws.
            val selection = "group_jid in (" + TextUtils.join(
                    ",",
                    escaped
            ) + ")"
            val table = "group_members"
            cursor = readableDatabase.query(
                    table,
                    null,
                    selection,
                    null,
                    null,
                    null,
                    null
            )
            while (cursor.moveToNext()) {
                val groupMembers = GroupMembers.fromCursor(cursor)
                groupMembersList.add(groupMembers)
            }
        } catch (e: java.lang.Exception) {
            Logger2.error(this.simpleTagName(), "Exception: $e")
        } finally {
            cursor?.close()
        }
        // Grouping runs after the cursor is closed; a LinkedHashMap keeps groups in the order
        // their first member came from the cursor.
        for (member in groupMembersList) {
            // Rows without a group JID are collected under the empty-string key.
            val groupJid = member.groupJid ?: ""
            if (groupedMembers[groupJid] == null) {
                groupedMembers[groupJid] = ArrayList()
            }
            (groupedMembers[groupJid] as MutableList<GroupMembers>).add(member)
        }

        return groupedMembers
    }

    /**
     * If several rows match, the last one read from the cursor wins; null when none match.
     */
    fun getGroupMemberByJID(groupJid: String, memberJid: String): GroupMembers? {
        var cursor: Cursor? = null
        var groupMembers: GroupMembers? = null
        try {
            val selection = "group_jid=? AND member_jid=? "
            val selectionArgs = arrayOf<String?>(groupJid, memberJid)
            cursor = readableDatabase.query(
                    "group_members",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            )
            while (cursor.moveToNext()) {
                groupMembers = GroupMembers.fromCursor(cursor)
            }
        } catch (e: java.lang.Exception) {
            Logger2.error(
                    this.simpleTagName(),
                    "Exception: $e"
            )
            return groupMembers
        } finally {
            cursor?.close()
        }
        return groupMembers
    }

    fun getGroupMembersJIDs(groupJid: String): List<Jid?> {
        val membersJids: MutableList<Jid?> = ArrayList()
        try {
            val columns = arrayOf<String?>("member_jid")
            val selection = "group_jid= ?"

            val selectionArgs: Array<String?> =
                arrayOf(groupJid)

            val groupName = "group_members"
            readableDatabase.query(
                    groupName,
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    // Each member JID is reduced to its bare form, unlike getJidsListForGroup,
                    // which keeps the value as parsed.
                    membersJids.add(
                            Jid.of(cursor.getString(cursor.getColumnIndexOrThrow("member_jid")))
                                    .asBareJid()
                    )
                }
                Logger2.debug(
                        this.simpleTagName(),
                        "getGroupMembersJIDs: total membersJids= " + membersJids.size
                )
            }
        } catch (e: Exception) {
            Logger2.error(
                    this.simpleTagName(),
                    "Exception: $e"
            )
        }
        return membersJids
    }

    /**
     * Member JIDs with no matching row in contacts, deduplicated by the distinct flag; null or
     * empty values are skipped.
     */
    val groupMembersOfMissingContact: MutableList<String?>
        get() {
            val groupMemberList: MutableList<String?> = ArrayList()
            // Despite the name, this array is the projected column list, not the selection
            // arguments.
            val selectionArgs = arrayOf<String?>("member_jid")
            val selection =
                "NOT EXISTS (SELECT * FROM contacts WHERE jid == member_jid)"
            readableDatabase.query(
                    true,
                    "group_members",
                    selectionArgs,
                    selection,
                    null,
                    null,
                    null,
                    null,
                    null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val groupJid =
                        cursor.getString(cursor.getColumnIndexOrThrow("member_jid"))
                    if ((groupJid ?: String.IgnoreString).length > 0) {
                        groupMemberList.add(groupJid)
                    }
                }
            }
            return groupMemberList
        }

    fun getJidsListForGroup(groupJid: String): List<Jid?> {
        val membersJids: MutableList<Jid?> = java.util.ArrayList()
        try {
            val columns = arrayOf<String?>("member_jid")
            val selection = "group_jid= ?"

            val selectionArgs: Array<String?> =
                arrayOf(groupJid)

            val groupName = "group_members"
            readableDatabase.query(
                    groupName,
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            )
                .use { cursor ->
                    while (cursor.moveToNext()) {
                        membersJids.add(
                                Jid.of(cursor.getString(cursor.getColumnIndexOrThrow("member_jid")))
                        )
                    }
                }
        } catch (e: java.lang.Exception) {
            Logger2.error(
                    this.simpleTagName(),
                    "Exception: $e"
            )
        }
        return membersJids
    }

    fun getMemberJidListForGroup(groupJid: String): List<String?> {
        val allMemberList: ArrayList<String?> = ArrayList()
        try {
            val selectionArgs: Array<String?> =
                arrayOf(groupJid)
            val columns = arrayOf<String?>("member_jid")
            val groupName = "group_members"
            readableDatabase.query(
                    groupName,
                    columns,
                    "group_jid=?",
                    selectionArgs,
                    null,
                    null,
                    null
            )
                .use { cursor ->
                    while (cursor.moveToNext()) {
                        allMemberList.add(cursor.getString(cursor.getColumnIndexOrThrow("member_jid")))
                    }
                }
        } catch (e: java.lang.Exception) {
            Logger2.error(
                    this.simpleTagName(),
                    "Exception: $e"
            )
        }
        return allMemberList
    }

    fun getMemberNameByJID(jid: String): String {
        val contact =
            ContactsDataBaseManager.getContactByJid(jid)
        return contact?.displayName ?: ""
    }

    /**
     * Keys are the part of the member JID before the first "@", so two members with the same local
     * part in different domains share one entry, and the last one read wins.
     */
    fun getNameColorMapForGroup(groupJid: String): HashMap<String?, String?> {
        val nameColorMap = HashMap<String?, String?>()
        val cols = arrayOf<String?>("member_jid", "name_color")

        val selectionArgs =
            arrayOf<String?>(groupJid)
        readableDatabase.query(
                "group_members",
                cols,
                "group_jid=?",
                selectionArgs,
                null,
                null,
                null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val jid = cursor.getString(cursor.getColumnIndexOrThrow("member_jid"))
                val color = cursor.getString(cursor.getColumnIndexOrThrow("name_color"))
                // A null member_jid throws here; there is no try block, so the exception reaches
                // the caller.
                nameColorMap[jid!!.split("@")[0]] =
                    color
            }
        }
        return nameColorMap
    }

    fun getOwnerAffiliation(groupJid: String): java.util.ArrayList<Jid> {
        val ownerList =
            java.util.ArrayList<Jid>()
        val cols = arrayOf<String?>("member_jid")

        // Owners are members whose affiliation is either OWNER or CH_CREATOR.
        val selectionArgs: Array<String?> = arrayOf<String?>(
                groupJid,
                "OWNER", "CH_CREATOR"
        )
        try {
            readableDatabase.query(
                    "group_members",
                    cols,
                    "group_jid=? AND affiliation IN (?,?)",
                    selectionArgs,
                    null,
                    null,
                    null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    ownerList.add(
                            Jid.of(cursor.getString(cursor.getColumnIndexOrThrow("member_jid")))
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            Logger2.error(
                    this.simpleTagName(),
                    "Exception: $e"
            )
        }
        return ownerList
    }

    /**
     * Returns the affiliation of the first matching row by rowid, or IgnoreString when there is
     * none, it is null or empty, or the query fails.
     */
    fun getUserAffiliation(groupJid: String, userJid: String): String {
        var userAffiliation = String.IgnoreString
        try {
            val selection_group_member = "group_jid=? AND member_jid=?"
            val limit = "rowid limit 1"
            val selectionArgs_group_member =
                arrayOf<String?>(groupJid, userJid)
            val cols_group_member = arrayOf<String?>("affiliation")
            readableDatabase.query(
                    "group_members",
                    cols_group_member,
                    selection_group_member,
                    selectionArgs_group_member,
                    null,
                    null,
                    limit
            )
                .use { cursorGroupMember ->
                    while (cursorGroupMember.moveToNext()) {
                        userAffiliation =
                            cursorGroupMember.getString(cursorGroupMember.getColumnIndexOrThrow("affiliation"))
                                ?: String.IgnoreString
                    }
                }
        } catch (e: java.lang.Exception) {
            Logger2.error(
                    this.simpleTagName(),
                    "Exception: $e"
            )
        }
        if (userAffiliation.isEmpty()) {
            userAffiliation = String.IgnoreString
        }
        return userAffiliation
    }

    /**
     * Returns true when at least one row matches; a query error is logged and counts as absent.
     */
    fun isMemberPresent(groupJid: String, userJid: String): Boolean {

        try {
            val selection_group_member = "group_jid=? AND member_jid=?"
            val selectionArgs_group_member =
                arrayOf<String?>(groupJid, userJid)
            readableDatabase.query(
                    "group_members",
                    null,
                    selection_group_member,
                    selectionArgs_group_member,
                    null,
                    null,
                    null
            )
                .use { cursorGroupMember ->
                    return if (cursorGroupMember.moveToNext()) {
                        true
                    } else {
                        false
                    }
                }
        } catch (e: java.lang.Exception) {
            Logger2.error(
                    this.simpleTagName(),
                    "Exception: $e"
            )
            return false
        }

    }

    /**
     * Updates the affiliation or inserts the member when no row exists, inside one transaction so
     * both steps commit together.
     */
    fun updateMemberAffiliation(
        uuid: String?,
        groupJid: String,
        userJid: String,
        affiliation: String?
    ) {
        try {
            val selection_group_member = "group_jid=? AND member_jid=?"
            val selectionArgs_group_member =
                arrayOf<String?>(groupJid, userJid)
            val contentValues = ContentValues()
            contentValues.put("affiliation", affiliation)
            val writableHRR: SQLiteDatabase = writableDatabase
            writableHRR.beginTransaction()
            val afftectedRows = writableHRR.update(
                    "group_members",
                    contentValues,
                    selection_group_member,
                    selectionArgs_group_member
            )
            // A new row gets a random name color; an existing row keeps its current color.
            if (afftectedRows <= 0) {
                // No existing row was updated, so the member is inserted
                contentValues.put("uuid", uuid)
                contentValues.put("group_jid", groupJid)
                contentValues.put("member_jid", userJid)
                contentValues.put(
                        "name_color",
                        ChatUtils2.getRandomItem(Random.Default)
                )
                writableHRR.insert("group_members", null, contentValues)
            }
            // Marks the transaction successful only when the update or insert did not throw, so
            // the finally block rolls back on failure.
            writableHRR.setTransactionSuccessful()
        } catch (e: java.lang.Exception) {
            Logger2.error(
                    this.simpleTagName(),
                    "Exception: $e"
            )
        } finally {
            // Always ends the transaction, including after an exception.
            writableDatabase.endTransaction()
        }
    }

    /**
     * Overload by group only: returns every member row for the group, or the rows read before an
     * error.
     */
    fun getGroupMemberByJID(groupJid: String): MutableList<GroupMembers?> {
        // getting groupMember by group JID
        var cursor: Cursor? = null
        val groupMembersList: MutableList<GroupMembers?> = ArrayList<GroupMembers?>()
        try {
            val table = "group_members"
            val selection = "group_jid= ?"
            val selectionArgs = arrayOf<String?>(groupJid)
            cursor = readableDatabase.query(
                    table,
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null
            )
            while (cursor.moveToNext()) {
                groupMembersList.add(GroupMembers.fromCursor(cursor))
            }
        } catch (e: java.lang.Exception) {
            Logger2.error(
                    this.simpleTagName(),
                    "Exception: $e"
            )
            return groupMembersList
        } finally {
            cursor?.close()
        }
        return groupMembersList
    }
}
