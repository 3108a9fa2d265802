/*
 * A SQLCipher hook that, before keying, formats CipherPragmas' template with its argument and
 * passes the result to the connection's h. postKey does nothing.
 */
package app.db.migrations

import cipher.CipherPragmas
import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook

class CipherKeyHook: SQLiteDatabaseHook
{ 
    override fun preKey(connection: SQLiteConnection?) {
        // The safe call skips everything when the connection is null.
        connection?.h(String.format(CipherPragmas.preKeySqlTemplate.value, CipherPragmas.preKeySqlArgument.value), emptyArray(), null)
    }

    override fun postKey(connection: SQLiteConnection?) {

    }
}
