/*
 * Abstracts an open, closable database connection that compiles SQL text into statements.
 */
package app.db.sqlite

interface SqlConnection : AutoCloseable {
    fun prepare(sql: String): SqlStatement
}
