/*
 * Wraps one prepared statement: bind parameters, call step to advance to each row, read the
 * current row's columns, then reset it for reuse. In getBoolean, any non-zero value counts as
 * true.
 */
package app.db.sqlite

interface SqlStatement : AutoCloseable {
    fun bindLong(index: Int, value: Long)
    fun bindText(index: Int, value: String)
    fun bindNull(index: Int)

    fun step(): Boolean

    fun getColumnCount(): Int
    fun getColumnName(index: Int): String
    fun isNull(index: Int): Boolean
    fun getLong(index: Int): Long
    fun getText(index: Int): String?

    // Reads the first column as a boolean flag
    fun getBoolean(): Boolean = getLong(0) != 0L

    fun reset()
}
