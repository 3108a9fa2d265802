/*
 * Maps one member of a group conversation between a database Cursor and ContentValues. Loading
 * reads the uuid, group, member address, affiliation and colour columns but ignores the stored
 * member name. Instead it rebuilds the name from the current account's roster, and leaves it empty
 * for the account's own address. Saving writes all six columns, with each null replaced by an
 * empty string.
 */
package com.app.velvilix.conversation.main.entities

import android.content.ContentValues
import android.database.Cursor
import com.app.velvilix.conversation.main.utils.AccountUtils
import app.util4.empty
import com.app.velvilix.conversation.main.xmpp.Jid

data class GroupMembers(
    var uuid: String?,
    var groupJid: String?,
    var memberJid: String?,
    var memberName: String?,
    var affiliation: String?,
    var nameColor: String?,
) {

    /**
     * Neither fromCursor nor contentValues touches this, so every loaded member starts with it
     * empty.
     */
    var phoneNumber = String.empty()

    companion object {

        const val TEMPTABLENAME = "temp_group_members"
        const val TABLENAME = "group_members"
        const val UUID = "uuid"
        const val GROUPJID = "group_jid"
        const val MEMBERJID = "member_jid"
        const val MEMBERNAME = "member_name"
        const val AFFILIATION = "affiliation"
        const val NAME_COLOR = "name_color"

        fun fromCursor(cursor: Cursor): GroupMembers {

            val memberJid =cursor.getString(cursor.getColumnIndexOrThrow(MEMBERJID))
            // With no account this is null and prints as "null", so the roster branch runs and
            // yields "".
            val myXMPPAddress = AccountUtils.getAccountOrNull()?.jid?.asBareJid()
            // The own account gets no display name; other members take it from the roster.
            val memberName = if (myXMPPAddress.toString() != memberJid) {
                // Falls back to "" when there is no account, roster, matching contact or display
                // name.
                AccountUtils.getAccountOrNull()?.roster?.getContact(Jid.fromString(memberJid))?.displayName ?: ""
            } else {
                String.empty()
            }

            return GroupMembers(
                cursor.getString(cursor.getColumnIndexOrThrow(UUID)),
                cursor.getString(cursor.getColumnIndexOrThrow(GROUPJID)),
                memberJid,
               memberName
                ,
                cursor.getString(cursor.getColumnIndexOrThrow(AFFILIATION)),
                cursor.getString(cursor.getColumnIndexOrThrow(NAME_COLOR))
            )
        }
    }
    val contentValues: ContentValues
        get() = synchronized(this) {
            val values = ContentValues()
            values.put(UUID, uuid?:String.empty())
            values.put(GROUPJID, groupJid?:String.empty())
            values.put(MEMBERJID, memberJid?:String.empty())
            values.put(MEMBERNAME, memberName?:String.empty())
            values.put(AFFILIATION, affiliation?:String.empty())
            values.put(NAME_COLOR, nameColor?:String.empty())
            values
        }

    override fun toString(): String {
        return "GroupMembers(uuid=$uuid, groupJid=$groupJid, memberJid=$memberJid, memberName=$memberName, affiliation=$affiliation, nameColor=$nameColor)"
    }
}
