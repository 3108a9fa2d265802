/*
 * Opens a SqlConnection to the database at the given path.
 */
package app.db.sqlite

interface SqlConnectionFactory {
    fun connect(path: String): SqlConnection
}
