/*
 * Stores per-user message statuses in the messageStatus table, where a row is addressed by uuid
 * and userId. addUpdateMessageStatus inserts a row when none exists. Otherwise it updates the row,
 * but only when the row's current status is outside a set that depends on the incoming status, so
 * some existing statuses are not overwritten. The read methods return one user's row or every row
 * for a message, and hasNoPendingMessageStatuses checks whether any row still lacks an accepted
 * status. The delete and update methods that use transactions commit only when
 * setTransactionSuccessful is reached; a thrown exception is logged and the transaction ends
 * without it.
 */
package com.app.velvilix.conversation.main.persistance

import android.content.ContentValues
import android.database.Cursor

import com.app.velvilix.conversation.main.entities.MessageStatus
import com.app.velvilix.conversation.main.utils.CursorUtils
import com.newrelic.agent.android.instrumentation.Instrumented
import app.util4.EMPTY
import app.log.Logger2

import net.zetetic.database.DatabaseUtils
import net.zetetic.database.sqlcipher.SQLiteDatabase

@Instrumented
object MessageStatusDataBaseManager : BaseDataBaseManagerImpl() {
    private val TAG = javaClass.simpleName

    /**
     * Removes every row whose uuid is in the array, in a single transaction.
     */
    private fun deleteMessageStatusByUuids(uuids: Array<String>) {
        val database = writableDatabase
        try {
            database.beginTransaction()
            // One placeholder per uuid so the values are bound, not concatenated.
            val placeholders = uuids.joinToString(prefix = "(", separator = ",", postfix = ")") { "?" }
            database.delete("messageStatus", "uuid IN $placeholders", uuids)
            database.setTransactionSuccessful()
            // The quoted list is built only for the log message; the delete itself uses bound
            // values.
            Logger2.debug(TAG,
                "Deleted record in messageStatus for uuid = ${uuids.joinToString(prefix = "('", separator = "','", postfix = "')")}")
        } catch (e: Exception) {
            Logger2.error(TAG, "Exception: $e")
        } finally {
            database.endTransaction()
        }
    }


    fun addUpdateMessageStatus(messageStatus: MessageStatus) {
        try {
            val selection: StringBuilder =
                StringBuilder("uuid = ? AND userId = ?")
            val isRecordExistSelectionArgs: Array<String?> =
                arrayOf(messageStatus.uuid, messageStatus.userId)

            // Counts existing rows for this uuid and userId to choose between insert and update.
            val isRecordAlreadyExist: Long = DatabaseUtils.queryNumEntries(readableDatabase,
                "messageStatus",
                selection.toString(), isRecordExistSelectionArgs)
            if (isRecordAlreadyExist == 0L) {
                writableDatabase.insertWithOnConflict("messageStatus",
                    null,
                    messageStatus.contentValues,
                    SQLiteDatabase.CONFLICT_REPLACE)
            } else {
                // An incoming status 2 never changes an existing row.
                if (messageStatus.getMessageStatus() == 2) {
                    return
                }
                // These guards narrow the update; for example, an incoming 7 matches no row whose
                // status is 8, 17 or 11, so that row keeps its value. Other statuses update
                // without a guard.
                when (messageStatus.getMessageStatus()) {
                    8 -> selection.append(" AND status NOT IN (17,11)")
                    7 -> selection.append(" AND status NOT IN (8,17,11)")
                }

                val contentValues = ContentValues()
                // Only the status, displayed time and received time are rewritten; msg_opened_time
                // is left unchanged.
                contentValues.put("status", messageStatus.getMessageStatus())
                contentValues.put("msg_displayed_time", messageStatus.getDisplayedTime())
                contentValues.put("msg_received_time", messageStatus.getDeliveredTime())
                writableDatabase.updateWithOnConflict(
                    "messageStatus",
                    contentValues,
                    selection.toString(),
                    isRecordExistSelectionArgs,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "Error in updating message status: ${e.message}")
        }
    }

    fun deleteMessageStatus(list: Array<String>) {
        deleteMessageStatusByUuids(list)
    }

    fun deleteMessageStatus(uuid: String) {
        deleteMessageStatusByUuids(arrayOf(uuid))
    }

    fun getMessageStatusForUserOnSelectedMessage(uuid: String, userId: String): MessageStatus? {
        var cursor: Cursor? = null
        var messageStatus: MessageStatus? = null
        try {
            val selectionArguments = arrayOf(uuid, userId)
            cursor = readableDatabase.query(
                "messageStatus",
                null,
                "uuid =? AND userId =?",
                selectionArguments,
                null,
                null,
                null)
            // Returns null when no row matches or the query fails; if several rows match, the
            // first is used.
            if (cursor.count != 0) {
                cursor.moveToFirst()
                messageStatus = MessageStatus.fromCursor(cursor)
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "Exception: $e")
        } finally {
            cursor?.close()
        }
        return messageStatus
    }

    fun getMessageStatusListOnSelectedMessage(uuid: String): ArrayList<MessageStatus> {
        val statusList: ArrayList<MessageStatus> = ArrayList<MessageStatus>()
        val selectionArguments = arrayOf(uuid)
        var cursor: Cursor? = null
        try {
            cursor = readableDatabase.query(
                "messageStatus",
                null,
                "uuid = ? ",
                selectionArguments,
                null,
                null,
                null)
            CursorUtils.upgradeCursorWindowSize(cursor)
            while (cursor.moveToNext()) {
                try {
                    // Inserting at index 0 reverses the cursor order, and a row that fails to
                    // parse is skipped while the rest are still read.
                    statusList.add(0, MessageStatus.fromCursor(cursor))
                } catch (e: Exception) {
                    Logger2.error(TAG, "unable to restore message status")
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "Exception: $e")
        } finally {
            cursor?.close()
        }
        return statusList
    }

    fun hasNoPendingMessageStatuses(statusType: Int, uuid: String): Boolean {
        return try {
            // Each case selects rows whose status is not yet accepted; for statusType 7, rows at 8
            // and 11 count as done, while a row at 2 makes the result false.
            val (selection, selectionArguments) = when (statusType) {
                7 -> {
                    Pair("uuid = ? AND status NOT IN(7,8,11)", arrayOf(uuid))
                }
                8 -> {
                    Pair("uuid = ? AND status NOT IN(8,11)",
                        arrayOf(uuid))
                }
                else -> {
                    Pair("uuid = ? " +
                             " and status !=?",
                        arrayOf(uuid, statusType.toString()))
                }
            }
            // A message with no rows at all also yields true, and an error yields false.
            DatabaseUtils.queryNumEntries(readableDatabase, "messageStatus",
                selection, selectionArguments) == 0L
        } catch (e: Exception) {
            Logger2.error(TAG, "error in checking message pending statuses count")
            false
        }
    }

    /**
     * Unlike addUpdateMessageStatus, no status guard applies here, so the row is written whatever
     * its current status.
     */
    fun updateMessageStatusAsSeenForGroup(markAs: Int, uuid: String, userId: String, timeStamp: String?) {
        val contentValues = ContentValues()
        try {
            contentValues.put("status", markAs)
            // Statuses 11 and 17 record the opened time, all others the displayed time.
            val messageStatus: String =
                if (markAs == 11 || markAs == 17) "msg_opened_time" else "msg_displayed_time"
            contentValues.put(messageStatus, timeStamp)
            val db = writableDatabase
            db.beginTransaction()
            db.update("messageStatus",
                contentValues,
                "uuid=? AND userId=?",
                arrayOf(uuid, userId))
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Logger2.error(TAG, "Exception: $e")
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Moves every row of the old uuid to newUuid and resets it to status 2, with its time columns
     * cleared.
     */
    fun updateStatusForEditMessage(uuid: String, newUuid: String) {
        val contentValues = ContentValues()
        try {
            contentValues.put("uuid", newUuid)
            contentValues.put("status", 2)
            contentValues.put("msg_received_time", String.EMPTY)
            contentValues.put("msg_displayed_time", "")
            contentValues.put("msg_opened_time", 0L)
            val db = writableDatabase
            db.beginTransaction()
            db.update("messageStatus",
                contentValues,
                "uuid=?",
                arrayOf(uuid))
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            Logger2.error(TAG, "Exception: $e")
        } finally {
            writableDatabase.endTransaction()
        }
    }
}
