/*
 * Gives each manager subclass shared, lazily created handles: on first use it gets the backend
 * from the application context, then its writable and readable databases.
 */
package com.app.velvilix.conversation.main.persistance

import com.app.velvilix.VelvilixApp
import net.zetetic.database.sqlcipher.SQLiteDatabase

abstract class BaseDataBaseManagerImpl {
    val dbBackend: DatabaseBackend by lazy { DatabaseBackend.getInstance(VelvilixApp.instance.applicationContext) }
    val writableDatabase: SQLiteDatabase by lazy { dbBackend.writableDatabase }
    val readableDatabase: SQLiteDatabase by lazy { dbBackend.readableDatabase }
}
