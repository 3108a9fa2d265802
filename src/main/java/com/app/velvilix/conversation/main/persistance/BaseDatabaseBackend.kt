/*
 * Provides schema and data migrations on top of an encrypted SQLCipher open helper, each acting on
 * a database handle passed in by the caller. Migrations rebuild the contacts table without its
 * is_contact_secret column, copy call metadata from call_messages into the JSON body of messages,
 * flag conversations with secret contacts as hidden, reset stored media paths under scoped
 * storage, and give group members palette colors. Three of them run inside a transaction on that
 * handle, while the media reset runs later on the application's coroutine scope. The
 * hidden-contacts migration must run while contacts still has is_contact_secret, because it reads
 * that column before dropping it.
 */
package com.app.velvilix.conversation.main.persistance

import android.content.ContentValues
import android.content.Context
import app.call.bridge.PermissionSettings
import app.call.bridge.ChatUtils2
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.utils.CursorUtils
import kotlinx.coroutines.launch
import app.log.Logger2
import net.zetetic.database.DatabaseErrorHandler
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook
import net.zetetic.database.sqlcipher.SQLiteOpenHelper
import org.json.JSONException
import org.json.JSONObject
import app.util4.empty
import app.util4.joinSegments
import app.util4.simpleTagName

/**
 * The passphrase, version bounds, error handler and hook go straight to SQLiteOpenHelper; the null
 * means no cursor factory and the trailing true turns on write-ahead logging.
 */
abstract class BaseDatabaseBackend @JvmOverloads constructor(
    context: Context,
    databaseName: String,
    databasePhrase: String?,
    version: Int,
    minimumSupportedVersion: Int = 0,
    errorHandler: DatabaseErrorHandler? = null,
    hook: SQLiteDatabaseHook? = null) :
    SQLiteOpenHelper(
        context, databaseName, databasePhrase, null, version, minimumSupportedVersion, errorHandler, hook, true
    ) {
    /**
     * Rebuilds contacts by renaming it, recreating it from CREATE_CONTACTS_STATEMENT, copying rows
     * back and dropping the copy, so any column not listed in the copy is lost; the only caller
     * runs it inside its open transaction.
     */
    private fun dropIsContactSecretColumnFromContactTable(db: SQLiteDatabase) {
        db.execSQL("ALTER TABLE contacts RENAME TO contacts_temp")

        // removed is_contact_secret column from contacts table.
        db.execSQL(CREATE_CONTACTS_STATEMENT)

        // The copied column list must match CREATE_CONTACTS_STATEMENT, and rows with a duplicate
        // (accountUuid, jid) pair are silently skipped by the table's ON CONFLICT IGNORE rule.
        db.execSQL("INSERT INTO contacts (accountUuid,servername,localname,systemname,bio_status,jid,pgpkey,photouri,options,mute_option) " +
                " SELECT accountUuid,servername,localname,systemname,bio_status,jid,pgpkey,photouri,options,mute_option FROM contacts_temp")
        db.execSQL("DROP TABLE contacts_temp")
    }
    @Suppress("kotlin:S100")
    fun makeUnAccessibleMediaReDownloadable(db: SQLiteDatabase) {
        // Nothing is changed unless scoped storage applies.
        if (!PermissionSettings.scopedStorageSupported) {
            return
        }
        val columns = arrayOf("uuid")
        // Matches rows with a non-empty relativeFilePath that does not contain the package name,
        // limited to the given direction and pending status and to rows not deleted.
        val whereClause =
            "messageDirection=? AND isDownloadPending=? AND deleted=? AND deleted_for_me=? AND relativeFilePath NOT LIKE ? AND relativeFilePath IS NOT NULL AND relativeFilePath != ''"
        // The package name is wrapped in % wildcards, so NOT LIKE keeps only paths that do not
        // contain it anywhere.
        val whereArgs = arrayOf("2", "209", "0", "0", "%"+VelvilixApp.instance.getPackageName()+"%")

        val effectedUUIDs = linkedSetOf<String>()
        // The work runs in a launched coroutine, so this method returns before any query runs; the
        // handle must stay open until it finishes, and failures are only logged.
        VelvilixApp.instance.launch {
            try {
                db.query(
                    "messages", columns, whereClause, whereArgs, null, null, "timeSent DESC"
                ).use { innerCursor ->
                    val uuidIndex = innerCursor.getColumnIndexOrThrow("uuid")
                    while (innerCursor.moveToNext()) {
                        val uuid = innerCursor.getString(uuidIndex)
                        effectedUUIDs.add(uuid)
                    }
                }
                if (effectedUUIDs.isNotEmpty()) {
                    val contentValues = ContentValues()
                    contentValues.put("isDownloadPending", 203)
                    contentValues.put("relativeFilePath", String.Companion.empty())
                    // Batching keeps each IN list at 200 bound parameters at most; for example 450
                    // UUIDs give three updates of 200, 200 and 50.
                    effectedUUIDs.chunked(200).forEach { chunk ->
                        val whereBuilder = StringBuilder()
                        whereBuilder.append("uuid").append(" IN (")
                        whereBuilder.append(chunk.joinToString(", ") { "?" })
                        whereBuilder.append(")")

                        db.update(
                            "messages", contentValues, whereBuilder.toString(), chunk.toTypedArray()
                        )
                    }
                }
            } catch (e: Exception) {
                Logger2.error(simpleTagName(), "unAccessibleMediaMigration Failed: ${e.localizedMessage}")
            }
        }
    }

    @Suppress("SqlResolve")
    fun migrateCallMetaDataFromCallMessagesToMessages(db: SQLiteDatabase, limit: Int = 500) {
        // Both session_id indexes back the join below, and IF NOT EXISTS makes repeated runs
        // harmless.
        db.execSQL(CREATE_INDEX_CALL_MESSAGES_SESSION_ID)
        db.execSQL(CREATE_INDEX_MESSAGES_SESSION_ID)

        val startMigration = System.currentTimeMillis()

        val query1Columns = arrayOf("messages.uuid as uuid", "call_messages.call_start_time", "call_messages.call_end_time",
            "call_messages.call_type", "call_messages.call_direction", "call_messages.call_status")
        val query1EffectiveColumns = "call_messages.session_id IS NOT NULL AND call_messages.session_id != ?"
        // Together with the IS NOT NULL test, this empty-string argument leaves out call rows
        // whose session_id is blank.
        val query1EffectiveColumnsArgs = arrayOf("")
        db.beginTransaction()
        // Only the newest `limit` rows by timeSent are read, so with the default of 500 any older
        // call rows are not migrated by one call.
        val callCursor = db.query(
            "call_messages LEFT JOIN messages ON  call_messages.session_id = messages.session_id",
            query1Columns, query1EffectiveColumns, query1EffectiveColumnsArgs, null, null,
            "timeSent DESC", limit.toString()
        )
        // Because the finally block marks the transaction successful even after an exception,
        // updates made before a failure are still committed.
        try {
            callCursor.use { cursor ->
                CursorUtils.upgradeCursorWindowSize(cursor)
                val uuidIndex = cursor.getColumnIndexOrThrow("uuid")
                val startTimeIndex = cursor.getColumnIndexOrThrow("call_start_time")
                val endTimeIndex = cursor.getColumnIndexOrThrow("call_end_time")
                val callTypeIndex = cursor.getColumnIndexOrThrow("call_type")
                val callDirectionIndex = cursor.getColumnIndexOrThrow("call_direction")
                val callStatusIndex = cursor.getColumnIndexOrThrow("call_status")

                while (cursor.moveToNext()) {
                    val uuid = cursor.getString(uuidIndex)
                    val bodyJson = JSONObject().apply {
                        put("call_start_time", cursor.getLong(startTimeIndex))
                        put("call_end_time", cursor.getLong(endTimeIndex))
                        put("call_type", cursor.getInt(callTypeIndex))
                        put("call_direction", cursor.getInt(callDirectionIndex))
                        put("call_status", cursor.getInt(callStatusIndex))
                    }
                    // Only the message with this uuid and type 7 is rewritten, and its body is
                    // replaced by the call JSON.
                    val whereArgs = arrayOf(uuid, "7")
                    val contentValues = ContentValues().apply {
                        put("body", bodyJson.toString())
                    }

                    db.update("messages", contentValues, "uuid=? AND type=?", whereArgs)
                }
            }
        } catch (e: Exception) {
            Logger2.error(simpleTagName(), "migrateCallMetaDataFromCallMessages: " + e.message)
        } finally {
            db.setTransactionSuccessful()
            db.endTransaction()
            Logger2.info(simpleTagName(), "Time taken by call logs metadata migration: ${System.currentTimeMillis() - startMigration} ms")
        }
    }
    fun updateConversationHiddenContactsStatus(db: SQLiteDatabase) {
        try {
            db.beginTransaction()
            val tableName = "conversations JOIN contacts ON ${"contactJid".joinSegments("conversations")} = ${"jid".joinSegments(
                "contacts")}"
            val selection = "contacts.is_contact_secret=?"
            val selectionArgs = arrayOf("1")
            val columns = arrayOf("${"uuid".joinSegments("conversations")},${"attributes".joinSegments("conversations")}")

            // Rows are collected first so the cursor is closed before the attribute updates write
            // to the same tables.
            val conversations = mutableListOf<Pair<String, JSONObject>>() // Store UUID & updated JSON

            db.query(tableName, columns, selection, selectionArgs, null, null, null).use { cursor ->
                while (cursor.moveToNext()) {
                    val uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"))
                    val jsonAttribute = cursor.getString(cursor.getColumnIndexOrThrow("attributes"))
                    // Empty or malformed attributes are replaced by an empty object, so only
                    // hidden_chat survives for those conversations.
                    val attributeObj = if (!jsonAttribute.isNullOrEmpty()) {
                        try { JSONObject(jsonAttribute) } catch (e: JSONException) { JSONObject() }
                    } else {
                        JSONObject()
                    }

                    // Update hidden chat status
                    attributeObj.put("hidden_chat", "1")

                    // Store UUID & updated JSON
                    conversations.add(uuid to attributeObj)
                }
            }

            // Update each conversation in the database
            for ((uuid, attributeObj) in conversations) {
                ConversationDataBaseManager.updateConversationAttributes(db, uuid, attributeObj)
            }
            // The drop comes after the query because the selection reads
            // contacts.is_contact_secret.
            dropIsContactSecretColumnFromContactTable(db)
            db.setTransactionSuccessful()
            // Reached only when every earlier step succeeded.
            VelvilixApp.instance.b("hidden_contact_list", false)
        } catch (e: Exception) {
            // Any exception leaves the transaction unmarked, so endTransaction rolls back the
            // attribute updates and the contacts rebuild together.
            Logger2.error(db.simpleTagName(), "Failed Hidden Contacts related migration: ${e.localizedMessage}")
        }finally {
            db.endTransaction()
        }
    }

    fun updateGroupMemberColors(db: SQLiteDatabase) {
        try {
            // Step 1: Fetch all member JIDs
            db.beginTransaction()
            // Grouping by member_jid returns each distinct JID once, even when a member is in
            // several groups; with no ORDER BY their order is not fixed.
            val memberJids =
                db.query("group_members", arrayOf("member_jid"), null, null, "member_jid", null, null)
                    ?.use { c ->
                        mutableListOf<String>().also { list ->
                            while (c.moveToNext()) {
                                val jid = c.getString(c.getColumnIndexOrThrow("member_jid"))
                                list.add(jid)
                            }
                            c.close()
                        }
                    } ?: emptyList()

            if (memberJids.isNotEmpty()) {
                // Assign a color to each member from the default palette
                val defaultColors = ChatUtils2.getDefaultStringArray()
                val totalColors = defaultColors.size
                for ((index, jid) in memberJids.withIndex()) {
                    // Colors wrap around the palette: with 3 colors and 5 members, indices 0 to 4
                    // take colors 0, 1, 2, 0, 1. An empty palette would make the modulo throw.
                    val currentColor = defaultColors[index % totalColors] // Rotate through colors
                    val contentValues = ContentValues().apply {
                        put("name_color", currentColor)
                    }
                    val whereClause = "member_jid = ?"
                    val whereArgs = arrayOf(jid)

                    // A member gets the same color in every group they belong to, since the update
                    // matches on member_jid alone.
                    db.update("group_members", contentValues, "$whereClause", whereArgs)
                }
            }
            db.setTransactionSuccessful()

        } finally {
            // There is no catch, so an exception rolls the transaction back and then reaches the
            // caller.
            db.endTransaction()
        }
    }

    companion object{
        protected const val CREATE_INDEX_CALL_MESSAGES_SESSION_ID =
            "CREATE INDEX IF NOT EXISTS idx_call_messages_session_id ON call_messages (session_id);"
        protected const val CREATE_INDEX_MESSAGES_SESSION_ID =
            "CREATE INDEX IF NOT EXISTS idx_messages_session_id ON messages (session_id);"

        /**
         * Contact rows are deleted along with their account through ON DELETE CASCADE, and
         * inserting a duplicate (accountUuid, jid) pair is ignored rather than raising an error.
         */
        const val CREATE_CONTACTS_STATEMENT = "CREATE TABLE IF NOT EXISTS contacts (accountUuid TEXT, servername TEXT, localname TEXT, systemname TEXT, bio_status TEXT, jid TEXT, pgpkey TEXT, photouri TEXT, options NUMBER, mute_option NUMBER DEFAULT -1, FOREIGN KEY(accountUuid) REFERENCES accounts (uuid)ON DELETE CASCADE, UNIQUE(accountUuid,jid) ON CONFLICT IGNORE );"
    }
}
