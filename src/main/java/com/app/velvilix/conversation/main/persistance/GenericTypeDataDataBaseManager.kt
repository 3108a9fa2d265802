/*
 * Stores string key/value pairs in the generic_data table, using the databases from
 * BaseDataBaseManagerImpl. An insert adds one row, a delete removes every row with a given key
 * inside a transaction, and a full read rebuilds all rows into a map.
 */
package com.app.velvilix.conversation.main.persistance

import android.content.ContentValues
import android.database.Cursor

import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.HashMap

import app.log.Logger2
import contact.GenericTypeData

@Instrumented
object GenericTypeDataDataBaseManager : BaseDataBaseManagerImpl() {
    private val TAG = GenericTypeDataDataBaseManager::class.java.name

    fun addGenericTypeData(genericTypeData: GenericTypeData) {
        val writableDatabase = writableDatabase
        val contentValues = ContentValues()
        contentValues.put("generic_key", genericTypeData.key)
        contentValues.put("value", genericTypeData.value)
        // Existing keys are not checked here, so adding the same key twice leaves two rows, and
        // getGenericTypeData keeps whichever one the cursor returns last.
        writableDatabase.insert("generic_data", null, contentValues)
    }

    fun deleteGenericTypeData(key: String){
        try {
            // setTransactionSuccessful runs only if delete does not throw; otherwise
            // endTransaction in finally rolls the delete back.
            writableDatabase.beginTransaction()
            writableDatabase.delete("generic_data", "generic_key = ?", arrayOf(key))
            writableDatabase.setTransactionSuccessful()
        }catch (e: Exception){
            e.printStackTrace()
        }finally {
            writableDatabase.endTransaction()
        }
    }

    fun getGenericTypeData() : HashMap<String, String> {
        val map = HashMap<String, String>()
        var localCursor: Cursor? = null
        try {
            localCursor = readableDatabase.query(
                "generic_data",
                null,
                null,
                null,
                null,
                null,
                null)
            while (localCursor.moveToNext()){
                map[localCursor.getString(localCursor.getColumnIndexOrThrow("generic_key"))] =
                    localCursor.getString(localCursor.getColumnIndexOrThrow("value"))
            }
        }catch (e: Exception){
            // On any error the map built so far is returned, possibly empty, instead of the
            // exception being thrown.
            Logger2.error(TAG, "error in get generic types")
        }finally {
            localCursor?.close()
        }

        return map
    }
}
