package com.app.velvilix.conversation.main.persistance

import android.content.ContentValues
import android.database.SQLException
import kotlinx.coroutines.CoroutineScope
import app.log.Logger2
import net.zetetic.database.DatabaseUtils

/**
 * Once no row has resynced = 0, every row is set back to 0 so a new resync pass can start.
 */
suspend fun CoroutineScope.resetReSyncFlagIfNoContactsToReSync() {
    /**
     * When no contact is left with resynced = 0, the flag is reset to 0 for all contacts.
     * */
    with(PhoneContactsDataBaseManager) {
        val query = "resynced = ?"
        val whereArgs = arrayOf("0")
        // The count is taken outside the transaction, so rows may change before the update runs.
        if (DatabaseUtils.e(readableDatabase, "phone_contacts", query, whereArgs) == 0L) {
            try {
                // Each getWritableDatabase() call is expected to return the same database, or
                // begin, commit and end would split across handles.
                writableDatabase.beginTransaction()
                writableDatabase.let {
                    val values = ContentValues()
                    values.put("resynced", "0")
                    it.update("phone_contacts", values, null, null)
                }
                writableDatabase.setTransactionSuccessful()
            } catch (ex: SQLException) {
                Logger2.error(TAG, "Error in resetReSyncFlagIfNoContactsToReSync - $ex")
            } finally {
                writableDatabase.endTransaction()
            }
        }
    }
}
