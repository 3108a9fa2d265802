/*
 * Reads and writes rows of the "accounts" table through the lazily opened databases inherited from
 * BaseDataBaseManagerImpl. createAccount calls accountAlreadyExists first, then updates the
 * matching uuid row or inserts a new one. The three update methods only change rows that already
 * exist; the avatar and keys updates each touch one column inside a transaction. Several methods
 * log exceptions and return false, an empty list or nothing instead of throwing.
 */
package com.app.velvilix.conversation.main.persistance

import android.content.ContentValues
import android.database.Cursor
import app.log.Logger2
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.Account
import net.zetetic.database.sqlcipher.SQLiteDatabase

object AccountsDataBaseManager : BaseDataBaseManagerImpl() {

    /**
     * Selects only the uuid column, limited to one row, so the count is 0 or 1. A query failure is
     * logged and reported as false, which sends createAccount down the insert path.
     */
    fun accountAlreadyExists(uuid: String): Boolean {
        var c: Cursor? = null
        try {
            val selection = "uuid =?"
            c = readableDatabase.query(
                "accounts",
                arrayOf("uuid"),
                selection, arrayOf(uuid), null, null, null, "1"
            )
            c.moveToFirst()
            return c.count != 0
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), "Exception: $e")
            return false
        } finally {
            c?.close()
        }
    }

    /**
     * An existing uuid has all of its content values written over by update; otherwise a new row
     * is inserted, and CONFLICT_REPLACE lets that insert overwrite a row that clashes on a
     * constraint.
     */
    fun createAccount(account: Account) {
        val uuid = account.uuid
        if (accountAlreadyExists(uuid)) {
            writableDatabase.updateWithOnConflict(
                "accounts", account.contentValues,
                "uuid=?", arrayOf(account.uuid),
                SQLiteDatabase.CONFLICT_REPLACE
            )
        } else
            writableDatabase.insertWithOnConflict(
                "accounts",
                null,
                account.contentValues,
                SQLiteDatabase.CONFLICT_REPLACE
            )
    }

    fun getAccounts(): List<Account> {
        val list: MutableList<Account> = arrayListOf()
        var cursor: Cursor? = null
        try {
            // Null arguments fetch every column of every row. On an exception, the accounts mapped
            // so far are still returned.
            cursor = readableDatabase.query("accounts", null, null, null, null, null, null)
            while (cursor.moveToNext()) {
                val acc = Account.fromCursor(cursor)
                list.add(acc)
            }
        } catch (e: Exception) {
            Logger2.log(simpleTagName(), "Exception: $e")
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * The distinct query is limited to one row, so the loop runs at most once. If there is no row
     * or the value is null, keys stays String.ignoreStringCompanion(). Query errors are not caught
     * here.
     */
    fun getKeys(): String {
        var keys: String = String.ignoreStringCompanion()

        readableDatabase.query(
            true,
            "accounts",
            arrayOf("keys"),
            null,
            null,
            null,
            null,
            null,
            "1"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                keys = cursor.getString(cursor.getColumnIndexOrThrow("keys")) ?: String.ignoreStringCompanion()
            }
        }

        return keys
    }

    /**
     * True only when exactly one row changed, so an unknown uuid gives false.
     */
    fun updateAccount(account: Account): Boolean {
        val updatedRows = writableDatabase.update(
            "accounts", account.contentValues,
            "uuid=?", arrayOf(account.uuid)
        )
        Logger2.log(simpleTagName(), "updateAccount $updatedRows")
        return updatedRows == 1
    }

    fun updateAccountAvatar(account: Account) {
        val db = writableDatabase
        try {
            db.let {
                val contentValues = ContentValues().apply {
                    put("avatar", account.avatar)
                }

                val where = "uuid = ?"
                val whereArgs = arrayOf(account.uuid)

                // The finally block ends this transaction, and unless setTransactionSuccessful is
                // reached the update is rolled back.
                it.beginTransaction()
                val result = it.update(
                    "accounts", contentValues,
                    where, whereArgs
                )
                Logger2.log(it.simpleTagName(), "updateAccountAvatar $result")
                it.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            Logger2.log(db.simpleTagName(), "Exception e=$e")
        } finally {
            db.endTransaction()
        }
    }

    fun updateAccountKeys(account: Account) {
        val db = writableDatabase
        try {
            db.let {
                val contentValues = ContentValues().apply {
                    // Stores the keys object as its toString() text.
                    put("keys", account.keys.toString())
                }

                val where = "uuid = ?"
                val whereArgs = arrayOf(account.uuid)

                it.beginTransaction()
                val result = it.update(
                    "accounts",
                    contentValues,
                    where,
                    whereArgs
                )

                Logger2.log(it.simpleTagName(), "updateAccountKeys $result")
                it.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            Logger2.log(db.simpleTagName(), "Exception e=$e")
        } finally {
            db.endTransaction()
        }
    }
}
